/*
 * Shows why adding a device through access-point provisioning failed and where the user can go
 * next. bindData reads an integer code from the fragment arguments, compares it with
 * ProvisionResultCode values and fills the title and description of the data-bound layout. Two
 * navigation controllers, resolved in setupViews, serve different scopes. navController belongs to
 * the add-device host and leads back to AddAPFragment, while mainNavController belongs to the main
 * activity host and leads to the main scene.
 */
package com.torronex.app.ui.adddevicescene.addap.addfailedap

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavController
import androidx.navigation.Navigation
import app.base2.BaseFragment
import com.torronex.myhue.R
import com.rilixtech.materialfancybutton.MaterialFancyButton
import app.databinding.ApFailedBaseBinding
import app.base3.BaseDialog
import provisioning.ProvisionResultCode

class AddFailedAPFragment : BaseFragment<BaseDialog>() {
    /**
     * Both controllers are lateinit and set in setupViews; a button handler that ran before that
     * would throw UninitializedPropertyAccessException.
     */
    private lateinit var navController: NavController
    private lateinit var mainNavController: NavController
    /**
     * Set in createView and read in bindData, so createView must run first.
     */
    private lateinit var binding: ApFailedBaseBinding

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_adddevicescene_addap_addfailedap,container,false)
        return binding.root
    }

    override fun setupObservers() {
    }

    override fun setupViews() {
       // Looks up each controller by host container id through the activity, so both hosts must
       // already be in the activity's view hierarchy when this runs, or findNavController throws.
       navController = Navigation.findNavController(requireActivity(), R.id.fragment_adddevicescene_host_fragment)
       mainNavController = Navigation.findNavController(requireActivity(), R.id.main_activity_host_fragment)
    }

    override fun setupListeners() {
    }

    override fun bindData() {
        // This is null only when arguments itself is null; a bundle without the key gives Bundle's
        // default of 0, which then goes through the same comparison.
        val errorCodeInt = arguments?.getInt("ErrorStatusBundle")
        if (errorCodeInt != null) {
            // Each matched code sets both strings; a code that matches no branch leaves whatever
            // text the layout declares. Several failures share the same retry-or-contact-support
            // title string.
            when(errorCodeInt) {
                ProvisionResultCode.DeviceExist.value -> {
                    binding.descriptionText.text = getString(R.string.device_exist_message)
                    binding.titleText.text = getString(R.string.device_exist_message_description)
                }
                ProvisionResultCode.DeviceAdded.value -> {
                    binding.descriptionText.text = getString(R.string.device_exist_message)
                    binding.titleText.text = getString(R.string.device_already_added_message_description)
                }
                ProvisionResultCode.InsertDB.value -> {
                    binding.descriptionText.text = getString(R.string.insert_database_failed_message)
                    binding.titleText.text = getString(R.string.retry_or_contact_us_for_support_description)
                }
                ProvisionResultCode.ConnectAWS.value -> {
                    binding.descriptionText.text = getString(R.string.connect_aws_failed_message)
                    binding.titleText.text = getString(R.string.retry_or_contact_us_for_support_description)
                }
                ProvisionResultCode.IncorrectAPWifi.value -> {
                    binding.descriptionText.text = getString(R.string.connect_incorrect_wifi_AP_message)
                    binding.titleText.text = getString(R.string.connect_incorrect_wifi_AP_message_description)
                }
                ProvisionResultCode.PhysicIDNotFound.value -> {
                    binding.descriptionText.text = getString(R.string.not_found_physic_id_message)
                    binding.titleText.text = getString(R.string.retry_or_contact_us_for_support_description)
                }
                ProvisionResultCode.TimeoutForEZMode.value -> {
                    binding.descriptionText.text = getString(R.string.timeout_EZ_mode_message)
                    binding.titleText.text = getString(R.string.retry_or_contact_us_for_support_description)
                }
                ProvisionResultCode.TimeoutChangeWifiInAPMode.value -> {
                    binding.descriptionText.text = getString(R.string.timeout_change_wifi_AP_mode)
                    binding.titleText.text = getString(R.string.retry_or_contact_us_for_support_description)
                }
                ProvisionResultCode.CheckDeviceStatusFailed.value -> {
                    binding.descriptionText.text = getString(R.string.check_device_status_failed_message)
                    binding.titleText.text = getString(R.string.retry_or_contact_us_for_support_description)
                }
            }

        }
        // The listeners are attached outside the code check, so they are set whether or not a code
        // was passed. Retry goes back to AddAPFragment within the add-device graph, and home
        // leaves through the main controller.
        rootView.findViewById<MaterialFancyButton>(R.id.adddevicescene_addfailedap_retry_btn).setOnClickListener { navigateToAddAP(it) }
        rootView.findViewById<MaterialFancyButton>(R.id.adddevicescene_addfailedap_getsupport_btn).setOnClickListener { onRetryClicked(it) }
        rootView.findViewById<MaterialFancyButton>(R.id.adddevicescene_addfailedap_home_btn).setOnClickListener { navigateToMainScene(it) }
    }

    private fun navigateToAddAP(view: View) {
        navController.navigate(R.id.action_adddevicescene_addap_addfailedap_AddFailedAPFragment_to_adddevicescene_addap_AddAPFragment)
    }


    private fun onRetryClicked(view: View) {

    }

    /**
     * Issued on mainNavController rather than navController, so this navigation happens in the
     * main activity's host.
     */
    private fun navigateToMainScene(view: View) {
        mainNavController.navigate(R.id.action_adddevicescene_nav_NavFragment_to_mainscene_nav_NavFragment)
    }


    override fun getViewModelClass(): Class<BaseDialog> {
        return BaseDialog::class.java
    }

    companion object {

    }
}
