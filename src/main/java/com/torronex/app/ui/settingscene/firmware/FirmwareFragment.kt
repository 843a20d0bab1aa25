/*
 * Shows a firmware settings screen whose one button collects every device held by DataManager and
 * opens UpdateListFragment as a dialog with that list. The click starts showDeviceListDialog
 * through AppUtils.runAsync. The device lookup happens there, and the dialog work is then posted
 * to the main looper, because showing a dialog and using parentFragmentManager must happen on the
 * UI thread. The device list reaches the dialog only as a JSON string in its arguments.
 */
package com.torronex.app.ui.settingscene.firmware

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.base2.BaseFragment
import com.torronex.myhue.R
import com.rilixtech.materialfancybutton.MaterialFancyButton
import app.dao.DataManager
import app.mesh.AppUtils
import app.mesh.GsonHolder
import app.firmware.update.UpdateListFragment
import app.util.setOnSafeClickListener
import app2.AppViewModel

class FirmwareFragment : BaseFragment<AppViewModel>() {

    // Required VM methods
    override fun getViewModelClass(): Class<AppViewModel> = AppViewModel::class.java
    
    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.fragment_settingscene_firmware, container, false)
    }
    
    override fun setupObservers() {}

    override fun setupListeners() {
        with(rootView) {
            findViewById<MaterialFancyButton>(R.id.checkUpdateButton).setOnSafeClickListener {
                AppUtils.runAsync { showDeviceListDialog() }
            }
        }
    }

    override fun setupViews() {}

    override fun bindData() {
    }

    private fun showDeviceListDialog() {
        // Get all devices from DataManager
        val listAllDevice = DataManager.getInstance().allDevices

        // Show dialog on main thread
        Handler(Looper.getMainLooper()).post {
            // The posted block runs later and the fragment may have been removed by then;
            // parentFragmentManager throws on a detached fragment, so this returns early instead.
            if (!isAdded) return@post
            showUpdateGroupDialog(listAllDevice, this@FirmwareFragment)
        }
    }

    private fun showUpdateGroupDialog(listAllDevice: List<Any?>, fragment: FirmwareFragment) {
        UpdateListFragment().apply {
            // Gson turns the list into JSON text under the "DeviceListInfo" key; an empty device
            // list becomes "[]".
            arguments = bundleOf("DeviceListInfo" to GsonHolder.gson.toJson(listAllDevice))
        }.show(fragment.parentFragmentManager, "update group")
    }
}
