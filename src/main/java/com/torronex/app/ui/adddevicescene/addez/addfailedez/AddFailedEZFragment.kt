/*
 * Shows the screen for a failed device provisioning attempt. It inflates the layout into a data
 * binding and looks up two navigation controllers. It also wires three buttons to navigation
 * actions and fills the title and description texts from an integer result code passed in the
 * fragment arguments. The click handlers use the lateinit controllers assigned in setupViews, so
 * that method must have run before any button is pressed.
 */
package com.torronex.app.ui.adddevicescene.addez.addfailedez

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavController
import androidx.navigation.findNavController
import app.base2.BaseFragment
import app.databinding.LottieDialogBinding
import app.mesh.AppUtils
import com.torronex.myhue.R
import com.rilixtech.materialfancybutton.MaterialFancyButton
import provisioning.ProvisionResultCode
import viewmodel.AddFailedEZViewModel

class AddFailedEZFragment : BaseFragment<AddFailedEZViewModel>() {

    /**
     * Controller of the add-device host, used for moves within the add-device flow: on to the AP
     * screen or back to the EZ screen.
     */
    private lateinit var navController: NavController
    /**
     * Controller of the main activity host, used only to leave the add-device flow for the main
     * scene.
     */
    private lateinit var mainNavController: NavController

    /**
     * Assigned in createView, and bindData writes the result texts through it, so bindData must
     * not run before the view is created.
     */
    private lateinit var binding: LottieDialogBinding

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {

        // attachToRoot is false, so the root is returned to the fragment host instead of being
        // added to container here.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_adddevicescene_addez_addfailedez,
            container,
            false
        )
        return binding.root
    }

    override fun setupViews() {
        AppUtils.runSafely {
            // NavControllers of the add-device host fragment and of the main activity host fragment
            navController = requireActivity().findNavController(R.id.fragment_adddevicescene_host_fragment)
            mainNavController = requireActivity().findNavController(R.id.main_activity_host_fragment)
        }
    }

    /**
     * Returns the class object matching the view model type parameter of BaseFragment.
     */
    override fun getViewModelClass(): Class<AddFailedEZViewModel> =
        AddFailedEZViewModel::class.java

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun setupObservers() {
    }

    override fun setupListeners() {
        // Buttons are looked up through rootView, not the binding. Each id must exist in the
        // inflated layout, or the null result fails when the listener is set.
        AppUtils.runSafely {
            // Navigate to AddAPFragment
            rootView.findViewById<MaterialFancyButton>(R.id.addApButton).setOnClickListener {
                navigateToAddAP()
            }

            // Retry add device scene
            rootView.findViewById<MaterialFancyButton>(R.id.retryButton).setOnClickListener {
                navigateToAddEZ()
            }

            // Navigate to main scene
            rootView.findViewById<MaterialFancyButton>(R.id.mainSceneButton).setOnClickListener {
                navigateToMainScene()
            }
        }
    }

    private fun navigateToAddAP() {
        navController.navigate(R.id.action_adddevicescene_addez_addfailedez_AddFailedEZFragment_to_adddevicescene_addap_AddAPFragment)
    }

    private fun navigateToMainScene() {
        // The action must be known to the main host's graph, because NavController.navigate throws
        // IllegalArgumentException for an action it cannot resolve from its current destination.
        mainNavController.navigate(R.id.action_adddevicescene_nav_NavFragment_to_mainscene_nav_NavFragment)
    }

    private fun navigateToAddEZ() {
        navController.navigate(R.id.action_adddevicescene_addez_addfailedez_AddFailedEZFragment_to_adddevicescene_addez_AddEZFragment)
    }

    override fun bindData() {
        AppUtils.runSafely {
            // Bundle.getInt returns 0 when the key is absent, so the value is null only when the
            // fragment has no arguments at all.
            val errorStatusBundle = arguments?.getInt("ErrorStatusBundle")
            if (errorStatusBundle != null) {
                // Each branch sets both texts. A code matching no branch, such as a missing key
                // read as 0 when 0 is none of these values, keeps the texts defined in the layout.
                when (errorStatusBundle) {
                    // DeviceExist and DeviceAdded share the same description string and differ
                    // only in the title text.
                    ProvisionResultCode.DeviceExist.value -> {
                        binding.descriptionText.text = getString(R.string.device_exist_message)
                        binding.titleText.text =
                            getString(R.string.device_exist_message_description)
                    }
                    ProvisionResultCode.DeviceAdded.value -> {
                        binding.descriptionText.text = getString(R.string.device_exist_message)
                        binding.titleText.text =
                            getString(R.string.device_already_added_message_description)
                    }
                    // The retry-or-contact title is shared by every code except the two
                    // existing-device codes and the incorrect AP Wi-Fi code, so only the
                    // description tells those cases apart.
                    ProvisionResultCode.InsertDB.value -> {
                        binding.descriptionText.text = getString(R.string.insert_database_failed_message)
                        binding.titleText.text =
                            getString(R.string.retry_or_contact_us_for_support_description)
                    }
                    ProvisionResultCode.ConnectAWS.value -> {
                        binding.descriptionText.text = getString(R.string.connect_aws_failed_message)
                        binding.titleText.text =
                            getString(R.string.retry_or_contact_us_for_support_description)
                    }
                    // The only branch whose description and title strings are both used by no
                    // other code.
                    ProvisionResultCode.IncorrectAPWifi.value -> {
                        binding.descriptionText.text =
                            getString(R.string.connect_incorrect_wifi_AP_message)
                        binding.titleText.text =
                            getString(R.string.connect_incorrect_wifi_AP_message_description)
                    }
                    ProvisionResultCode.PhysicIDNotFound.value -> {
                        binding.descriptionText.text =
                            getString(R.string.not_found_physic_id_message)
                        binding.titleText.text =
                            getString(R.string.retry_or_contact_us_for_support_description)
                    }
                    ProvisionResultCode.TimeoutForEZMode.value -> {
                        binding.descriptionText.text =
                            getString(R.string.timeout_EZ_mode_message)
                        binding.titleText.text =
                            getString(R.string.retry_or_contact_us_for_support_description)
                    }
                    ProvisionResultCode.TimeoutChangeWifiInAPMode.value -> {
                        binding.descriptionText.text =
                            getString(R.string.timeout_change_wifi_AP_mode)
                        binding.titleText.text =
                            getString(R.string.retry_or_contact_us_for_support_description)
                    }
                    ProvisionResultCode.CheckDeviceStatusFailed.value -> {
                        binding.descriptionText.text =
                            getString(R.string.check_device_status_failed_message)
                        binding.titleText.text =
                            getString(R.string.retry_or_contact_us_for_support_description)
                    }
                }
            }
        }
    }

    companion object
}
