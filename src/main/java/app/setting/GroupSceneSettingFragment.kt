/*
 * Shows and edits one light group inside a bottom sheet: its name, its location and a firmware
 * update list for its devices. The group comes from a NavViewModel owned by the parent fragment
 * and is handed to SettingViewModel, whose LiveData fields are bound into the layout. Renaming and
 * moving are done in dialogs. Each dialog runs the DataManager write on a background executor,
 * then goes back to the UI thread to update the view model and close itself. Most steps are
 * wrapped in AppUtils.runSafely.
 */
package app.setting

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.Button
import android.widget.ImageButton
import android.widget.Spinner
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.adapter.LocationSpinnerAdapter
import app.base2.BaseBottomSheetFragment
import com.torronex.myhue.R.id as ViewIds
import app.dao.DataManager
import app.databinding.SceneBaseBinding
import app.firmware.update.UpdateListFragment
import app.mesh.AppUtils
import app.mesh.GsonHolder
import app.nav.NavViewModel
import app.util.setOnSafeClickListener
import com.torronex.bean.Group
import com.torronex.bean.Location
import com.torronex.myhue.R
import com.libizo.CustomEditText
import com.rilixtech.materialfancybutton.MaterialFancyButton

class GroupSceneSettingFragment : BaseBottomSheetFragment<SettingViewModel>() {

    private lateinit var binding: SceneBaseBinding

    /**
     * Kept as fields so the callbacks that run after a save can dismiss the dialog they belong to;
     * each new dialog replaces the previous reference.
     */
    private var editNameDialog: Dialog? = null
    private var locationDialog: Dialog? = null

    /**
     * Scoped to the parent fragment, so it shares the selected group and the device list with its
     * sibling screens; it stays null until onViewReady sets it.
     */
    private var navViewModel: NavViewModel? = null

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_groupscene_setting, container, false)
        return binding.root
    }

    override fun getViewModelClass(): Class<SettingViewModel> {
        return SettingViewModel::class.java
    }

    /**
     * Pushes the parent's current group into the view model first, then rebuilds the bindings and
     * click listeners each time selectedGroup emits; each emission installs the listeners again.
     */
    override fun onViewReady() {
        super.onViewReady()

        AppUtils.runSafely({
            navViewModel = ViewModelProvider(requireParentFragment()).get(NavViewModel::class.java)
            viewModel.selectGroup(navViewModel?.selectedGroup?.value)

            navViewModel?.selectedGroup?.observe(viewLifecycleOwner) {
                setupObservers()
                setupListeners()
            }
        })
    }

    override fun initViews() {}

    override fun setupArguments() {}

    override fun setupListeners() {
        AppUtils.runSafely({
            // Listeners read viewModel.currentGroup when clicked rather than capturing it, so a
            // click acts on the group selected at that moment and does nothing when none is set.
            rootView.findViewById<ImageButton>(ViewIds.groupscene_setting_edit_name).setOnSafeClickListener {
                AppUtils.runSafely({
                    val group = viewModel.currentGroup
                    if (group != null) {
                        showEditNameDialog(group)
                    }
                })
            }

            rootView.findViewById<Button>(ViewIds.groupscene_change_location_btn).setOnSafeClickListener {
                AppUtils.runSafely({
                    val group = viewModel.currentGroup
                    if (group != null) {
                        // Locations are read off the main thread, then the dialog is built on the
                        // main looper because views may only be touched there.
                        AppUtils.runAsync {
                            val listLocation = DataManager.getInstance().getAllLocations()
                            Handler(Looper.getMainLooper()).post {
                                // The single group is wrapped in a list because showLocationDialog
                                // works on a list and takes its starting location from the first
                                // element.
                                showLocationDialog(mutableListOf(group), listLocation)
                            }
                        }
                    }
                })
            }

            rootView.findViewById<Button>(ViewIds.button2)
                .setOnSafeClickListener {
                    AppUtils.runSafely({
                        if (viewModel.currentGroup != null) {
                            val dialog = UpdateListFragment()
                            // The device list is passed as JSON under "DeviceListInfo"; when the
                            // list is null, Gson writes the literal text null.
                            dialog.arguments = bundleOf(
                                "DeviceListInfo" to GsonHolder.gson.toJson(navViewModel?.devices?.value)
                            )
                            dialog.show(parentFragmentManager, "update group")
                        }
                    })
                }
        })
    }

    override fun setupObservers() {
        AppUtils.runSafely({
            binding.titleData = viewModel.groupName
            binding.nameData = viewModel.statusMessage
            binding.enabledData = viewModel.isChecking
            binding.passwordData = viewModel.statusText
            binding.noteData = viewModel.userName
            binding.mailData = viewModel.groupLocation

            // A lifecycle owner is needed for the bound LiveData fields to refresh the layout when
            // their values change.
            binding.lifecycleOwner = activity

            val group = viewModel.currentGroup
            // A default group cannot be moved, so its change-location button is hidden; a null
            // group gives false here and shows the button.
            if (group?.isDefault == true) {
                rootView.findViewById<Button>(ViewIds.groupscene_change_location_btn).visibility = View.GONE

            } else {
                rootView.findViewById<Button>(ViewIds.groupscene_change_location_btn).visibility = View.VISIBLE
            }
        })
    }

    /**
     * Show dialog and update name
     */
    private fun showEditNameDialog(group: Group) {
        AppUtils.runSafely({
            editNameDialog = Dialog(requireContext(), android.R.style.Theme_Dialog)
            editNameDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
            editNameDialog?.window!!.setBackgroundDrawable(
                ColorDrawable(Color.TRANSPARENT)
            )
            editNameDialog?.setContentView(R.layout.dialog_edit_name)
            editNameDialog?.setCanceledOnTouchOutside(false)

            val text = editNameDialog?.findViewById<CustomEditText>(R.id.input_text_dialog) as CustomEditText
            val button1 = editNameDialog?.findViewById<MaterialFancyButton>(R.id.edit_name_cancel_btn) as MaterialFancyButton
            val button = editNameDialog?.findViewById<MaterialFancyButton>(R.id.edit_name_ok_btn) as MaterialFancyButton
            // OK starts disabled and is enabled only when the text is non-blank and differs from
            // the current name; for a group named Kitchen, typing Kitchen or spaces keeps it off,
            // and typing Kitchen 2 turns it on.
            button.isEnabled = false
            text.setText(group.name)

            text.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

                override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

                override fun afterTextChanged(editable: Editable?) {
                    button.isEnabled = !text.text.isNullOrBlank() && "${text.text}" != group.name
                }
            })

            button1.setOnSafeClickListener { editNameDialog?.dismiss() }

            button.setOnSafeClickListener {
                AppUtils.runSafely({
                    // The activity is captured now so the background task can post its result back
                    // to the UI thread.
                    val activity = requireActivity()
                    DataManager.getInstance().executor.execute(Runnable {
                        // The edit is applied to a clone, so the shared group object keeps its old
                        // name unless saveGroup returns true.
                        val groupClone = group.clone()
                        groupClone.name = ("${text.text}")
                        val check = DataManager.getInstance().saveGroup(groupClone)
                        activity.runOnUiThread(Runnable {
                            if (check) {
                                group.name = groupClone.name
                                // Updating groupName refreshes the bound title without reloading
                                // the group.
                                viewModel.groupName.setValue(groupClone.name)
                                AppUtils.showLongToast(getString(R.string.update_successfull))
                            } else {
                                AppUtils.showLongToast(getString(R.string.common_retry_message))
                            }
                            editNameDialog?.dismiss()
                        })
                    })
                })
            }

            // The keyboard is kept hidden when the dialog opens, and the dialog fills the screen
            // width while its height wraps the content.
            editNameDialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
            editNameDialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            editNameDialog?.show()
        })
    }

    private fun showLocationDialog(groups: List<Group>, listLocation: List<Location>) {
        AppUtils.runSafely({
            // This is the group's location when the dialog opens; the OK button compares the
            // chosen location against it.
            val locationID = groups[0].locationID

            locationDialog = Dialog(requireContext(), android.R.style.Theme_Dialog)
            locationDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
            locationDialog?.window!!.setBackgroundDrawable(
                ColorDrawable(Color.TRANSPARENT)
            )
            locationDialog?.setContentView(R.layout.dialog_select_spinner)
            locationDialog?.setCanceledOnTouchOutside(false)

            val spinner = locationDialog?.findViewById<Spinner>(R.id.groupscene_nav_spinner) as Spinner
            val layout = locationDialog?.findViewById<MaterialFancyButton>(R.id.edit_cancel_btn) as MaterialFancyButton
            val button = locationDialog?.findViewById<MaterialFancyButton>(R.id.edit_ok_btn) as MaterialFancyButton
            button.isEnabled = false

            val adapter = LocationSpinnerAdapter(
                requireActivity(),
                R.layout.spinner_device_item_dialog, R.id.text1, listLocation
            )

            // Position of the location the selected group currently belongs to, or -1
            var selected = listLocation.indexOfFirst {
                // The group id comes from the NavViewModel, with an empty string used when no
                // group is selected.
                it.id == DataManager.getInstance().getLocationId(
                    navViewModel?.getSelectedGroupId() ?: ""
                )
            }

            spinner.adapter = adapter
            spinner.setSelection(selected)
            spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    selected = position
                    if (spinner.selectedItem == null) {
                        button.isEnabled = false
                    } else {
                        // OK is enabled only when the chosen location differs from the original
                        // one; for a group in location 3, picking 3 again leaves OK disabled.
                        button.isEnabled = (spinner.selectedItem as Location).id != locationID
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }

            layout.setOnClickListener { locationDialog?.dismiss() }

            button.setOnSafeClickListener {
                AppUtils.runSafely({
                    val activity = requireActivity()
                    DataManager.getInstance().executor.execute(Runnable {
                        // The move runs on the DataManager executor, and the label and dialog are
                        // updated only after it has finished.
                        DataManager.getInstance().moveGroupsToLocation(groups, spinner.selectedItem as Location)
                        activity.runOnUiThread(Runnable { notifyLocationMatch(listLocation) })
                    })
                })
            }

            locationDialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
            locationDialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            locationDialog?.show()
        })
    }

    /**
     * Builds the location label from currentGroup's locationID against the list that was loaded
     * for the dialog. `first` needs a match and throws NoSuchElementException when there is none.
     * The dialog is dismissed only after the label has been set.
     */
    private fun notifyLocationMatch(listLocation: List<Location>) {
        val location = listLocation.first { it.id == viewModel.currentGroup?.locationID }
        viewModel.groupLocation.setValue(String.format(resolveString(R.string.location_is), location.name))
        locationDialog?.dismiss()
    }
}
