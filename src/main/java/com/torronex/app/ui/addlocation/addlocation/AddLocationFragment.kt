/*
 * Shows a form for naming and creating a new location, and saves it through the shared
 * DataManager. The layout binding is assigned in createView, and every later step reads it, so
 * createView must run first. Typing in the name field updates the view model's loading flag.
 * Tapping the button checks the name, switches the button to a progress state and saves in the
 * background. The save result returns to the UI thread, where the button is restored and, on
 * success, the screen closes.
 */
package com.torronex.app.ui.addlocation.addlocation

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.Navigation
import app.base2.BaseFragment
import app.dao.DataManager
import app.databinding.InputFormBaseBinding
import app.location.LocationStatus
import app.mesh.AppUtils
import app.status.DeviceStatusHub
import app.ui.busy.BusyViewModel
import app.util.setOnSafeClickListener
import com.github.razir.progressbutton.attachTextChangeAnimator
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.torronex.bean.Location
import com.torronex.myhue.R

class AddLocationFragment : BaseFragment<BusyViewModel>() {
    override fun getViewModelClass() = BusyViewModel::class.java
    override fun setupObservers() {}

    private lateinit var binding: InputFormBaseBinding
    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_addlocation_addlocation, container, false)
        return binding.root
    }

    private fun enableCreateButton() {
        AppUtils.runSafely {
            // Replaces the progress indicator with the create label and makes the button tappable
            // again. Both save outcomes call this.
            binding.btnAddLocation.hideProgress(getString(R.string.create_location))
            binding.btnAddLocation.isClickable = true
        }
    }

    private fun disableCreateButton() {
        AppUtils.runSafely {
            // Only works after bindData has run bindProgressButton on this button.
            binding.btnAddLocation.showProgress(ProgressStyleInit)
            binding.btnAddLocation.isClickable = false
        }
    }

    override fun setupListeners() {
        AppUtils.runSafely {
            binding.edtName.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Whitespace counts as text here, so a name of only spaces sets the flag to
                    // true even though the click handler rejects that name.
                    viewModel.loading.value = !binding.edtName.text.isNullOrEmpty()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
            binding.btnAddLocation.setOnSafeClickListener {
                hideKeyboard()
                val location = Location()
                // Trimming means an input of "  " becomes an empty name and is stopped by the
                // check below.
                location.name = binding.edtName.text.toString().trim()
                location.isDefault = false
                location.id = AppUtils.generateUuid()
                if (location.name.isEmpty()) {
                    showToast(R.string.please_input_location_name)
                    return@setOnSafeClickListener
                }
                // The button stays untappable until a save callback runs, which stops a second tap
                // from starting another save while one is pending.
                disableCreateButton()
                AppUtils.runAsync {
                    AppUtils.runSafely {
                        DataManager.getInstance().updateLocation(location, {
                            // The callbacks can run off the main thread, so the toast, button and
                            // navigation work is posted to the UI thread.
                            requireActivity().runOnUiThread {
                                AppUtils.showLongToast(String.format(getString(R.string.add_location_successfully), location.name))
                                enableCreateButton()
                                Navigation.findNavController(requireActivity(), R.id.main_activity_host_fragment).navigateUp()
                                // Navigates back first, then reports an idle location status.
                                DeviceStatusHub.dispatchLocationStatus(LocationStatus.Idle)
                            }
                        }) {
                            requireActivity().runOnUiThread {
                                AppUtils.showLongToast(String.format(getString(R.string.add_location_failed), location.name))
                                enableCreateButton()
                            }
                        }
                    }
                }
            }
        }
    }

    override fun setupViews() {}

    override fun bindData() {
        AppUtils.runSafely {
            // Uses the activity, not the fragment, as the binding's lifecycle owner.
            binding.lifecycleOwner = activity
            bindProgressButton(binding.btnAddLocation)
            binding.btnAddLocation.attachTextChangeAnimator()
        }
    }
}
