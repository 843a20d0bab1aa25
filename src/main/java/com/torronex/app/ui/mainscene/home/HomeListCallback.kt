package com.torronex.app.ui.mainscene.home

import androidx.core.os.bundleOf
import app.dao.DataManager
import app.device.scene.GroupAdapter
import app.mesh.AppUtils
import app.mesh.GsonHolder
import com.torronex.app.ui.fenviren.nav.NavFragment
import com.torronex.app.ui.groupscene.nav.NavFragment as GroupNavFragment
import com.torronex.bean.Device
import com.torronex.bean.Group

/**
 * Routes list events from GroupAdapter to dialogs and actions hosted by the given home fragment.
 */
class HomeListCallback(
    private val fragment: HomeFragment
) : GroupAdapter.Listener {

    override fun onDeviceClick(device: Device) {
        AppUtils.runSafely {
            "Click on device ${device.id}"

            AppUtils.runSafely {
                val dialog = NavFragment().apply {
                    // The device dialog receives only the id, while the group dialog receives the
                    // whole group as JSON.
                    arguments = bundleOf("DeviceData" to device.id)
                }
                // Showing through childFragmentManager ties the dialog's lifetime to the home
                // fragment rather than the activity.
                dialog.show(fragment.childFragmentManager, "device")
            }
            DataManager.getInstance().vibratorUtil.vibrateShort()
        }
    }

    override fun onGroupClick(group: Group) {
        AppUtils.runSafely {
            "Click on device ${group.id}"

            val dialog = GroupNavFragment().apply {
                // The group travels as a Gson string, so the bundle holds text rather than the
                // live group object.
                arguments = bundleOf("GroupData" to GsonHolder.getInstance().toJson(group))
            }
            dialog.show(fragment.childFragmentManager, "group")
            DataManager.getInstance().vibratorUtil.vibrateShort()
        }
    }

    override fun onEditModeStarted() {
        AppUtils.runSafely(ShowLayoutAction(fragment))
    }

    override fun onSelectionChanged(position: Int) {
        AppUtils.runSafely(UpdateButtonsAction(position, fragment))
    }
}
