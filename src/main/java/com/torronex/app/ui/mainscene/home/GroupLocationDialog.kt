/*
 * Shows a dialog with a spinner of locations and moves the given groups to the one picked. The
 * dialog is stored in fragment.pendingDialog, and both the cancel and OK handlers dismiss it
 * through that field. The OK button starts disabled, and the spinner listener enables it only for
 * a location other than the first group's. On OK the move runs on DataManager's executor, then the
 * UI thread refreshes the group adapter, dismisses the dialog and reloads the location.
 */
package com.torronex.app.ui.mainscene.home

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.Spinner
import app.dao.DataManager
import app.mesh.AppUtils
import app.util.setOnSafeClickListener
import com.torronex.bean.Group
import com.torronex.bean.Location
import com.torronex.myhue.R
import com.rilixtech.materialfancybutton.MaterialFancyButton
import app.adapter.LocationSpinnerAdapter

class GroupLocationDialog(
    private val groups: List<Group>,
    private val fragment: HomeFragment
) : Function0<Unit> {

    override fun invoke() {
        showLocationDialog()
    }

    private fun showLocationDialog() {
        // Only the first group's location is compared with the choice, so groups must be
        // non-empty, or this throws.
        val locationID = groups[0].locationID
        val viewModel = fragment.navViewModel
        // With no locations loaded in the navigation view model, the spinner gets an empty list.
        val locations = viewModel?.locations?.value ?: arrayListOf()

        val context = fragment.requireContext()
        fragment.pendingDialog = Dialog(context, android.R.style.Theme_Dialog)

        val spinnerDialog = fragment.pendingDialog!!
        spinnerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        spinnerDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        spinnerDialog.setContentView(R.layout.dialog_select_spinner)
        spinnerDialog.setCanceledOnTouchOutside(false)

        val spinner = spinnerDialog.findViewById<View>(R.id.groupscene_nav_spinner) as Spinner
        val cancelButton = spinnerDialog.findViewById<View>(R.id.edit_cancel_btn) as MaterialFancyButton
        val okButton = spinnerDialog.findViewById<View>(R.id.edit_ok_btn) as MaterialFancyButton

        // Stays disabled until the listener sees a location whose id differs from locationID.
        okButton.isEnabled = false

        val spinnerAdapter = LocationSpinnerAdapter(
            fragment.requireActivity(),
            R.layout.spinner_device_item_dialog,
            R.id.text1,
            locations
        )

        // Preselects the current location; indexOfFirst gives -1 when that location is not in the
        // list.
        var selectedIndex = locations.indexOfFirst { it.id == fragment.navViewModel?.currentLocation?.value?.id }
        spinner.adapter = spinnerAdapter
        spinner.setSelection(selectedIndex)

        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, click: Long) {
                selectedIndex = position

                if (spinner.selectedItem == null) {
                    okButton.isEnabled = false
                } else {
                    // Example: groups in location 3. Picking id 3 keeps OK disabled, and picking
                    // id 5 enables it.
                    okButton.isEnabled = (spinner.selectedItem as Location).id != locationID
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        cancelButton.setOnClickListener{ v -> onDialogCancel(fragment, v) }
        okButton.setOnSafeClickListener {
            AppUtils.runSafely {
                DataManager
                    .getInstance()
                    .executor
                    .execute {
                        // The move runs off the UI thread, and the adapter, dialog and view model
                        // are touched only inside runOnUiThread.
                        val datamanager = DataManager.getInstance()
                        datamanager.moveGroupsToLocation(groups, spinner.selectedItem as Location)

                        fragment.requireActivity().runOnUiThread {
                            fragment.groupAdapter?.notifyDataSetChanged()
                            fragment.pendingDialog!!.dismiss()

                            fragment.viewModel.reloadLocation()
                        }
                    }
            }
        }

        spinnerDialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        spinnerDialog.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        spinnerDialog.show()
    }

    private fun onDialogCancel(fragment: HomeFragment, v: View) {
        AppUtils.runSafely { fragment.pendingDialog!!.dismiss() }
    }
}
