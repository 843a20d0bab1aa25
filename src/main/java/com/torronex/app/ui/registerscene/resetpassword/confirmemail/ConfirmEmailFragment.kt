/*
 * Checks a single input as either an email address or a phone number, then submits it through the
 * view model and moves to the PIN step. Each edit runs isValidEmail and isValidPhone and stores
 * the results in the view model's registered and unregistered values. Those results then set
 * whether the error label is visible and whether the submit button is enabled. The click handler
 * submits the same text on the DataManager executor. On success it chooses the navigation bundle
 * key from those stored values, so they reflect the last text-change event. Service errors only
 * produce a retry toast.
 */
package com.torronex.app.ui.registerscene.resetpassword.confirmemail

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.Navigation.findNavController
import com.torronex.hueservice.bean.ServiceErrorType
import com.torronex.myhue.R
import com.libizo.CustomEditText
import com.rilixtech.materialfancybutton.MaterialFancyButton
import app.mesh.AppUtils.executeAsync
import app.mesh.AppUtils.isValidEmail
import app.mesh.AppUtils.isValidPhone
import app.mesh.AppUtils.runSafely
import app.mesh.AppUtils.showLongToast
import app.dao.DataManager
import app.account.AccountViewModel
import app.api.HueApiClient
import app.base2.BaseFragment

class ConfirmEmailFragment : BaseFragment<AccountViewModel>() {

    override fun getViewModelClass(): Class<AccountViewModel> = AccountViewModel::class.java

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.fragment_registerscene_resetpassword_confirmemail, container, false)
    }

    override fun setupViews() {
    }

    /**
     * Both the text watcher and the click listener are attached here, because setupListeners is
     * left empty.
     */
    override fun setupObservers() {
        rootView.findViewById<CustomEditText>(R.id.confirmEmailInput)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    runSafely {
                        // Both checks run on every edit, and one input may pass both. In that case
                        // the email key wins later, because registered is tested first when
                        // building the bundle.
                        viewModel.registered.value = isEmailInput()
                        viewModel.unregistered.value = isPhoneInput()
                        // Passing either check is enough to hide the error label and allow
                        // submission.
                        if (viewModel.registered.value == true || viewModel.unregistered.value == true ) {
                            rootView.findViewById<TextView>(R.id.confirmEmailError).visibility =
                                View.INVISIBLE
                            rootView.findViewById<MaterialFancyButton>(R.id.confirmEmailButton).isEnabled = true
                        }
                        else {
                            // The error label only appears once something other than blanks was typed
                            if (!rootView.findViewById<CustomEditText>(R.id.confirmEmailInput).text.isNullOrBlank())
                                rootView.findViewById<TextView>(R.id.confirmEmailError).visibility =
                                    View.VISIBLE
                            // Invalid or blank text always disables the button, even when the
                            // label stays hidden.
                            rootView.findViewById<MaterialFancyButton>(R.id.confirmEmailButton).isEnabled = false
                        }
                    }
                }
            })

        rootView.findViewById<MaterialFancyButton>(R.id.confirmEmailButton).setOnClickListener {
            runSafely {
                // Disabled first so that repeat taps are ignored while the request starts. Both
                // branches below turn it back on.
                rootView.findViewById<MaterialFancyButton>(R.id.confirmEmailButton).isEnabled = false
                val emailAddress = rootView.findViewById<CustomEditText>(R.id.confirmEmailInput).text.toString()
                // Only the empty string is rejected here. Whitespace-only text reaches
                // submitAccount if the button was enabled when tapped.
                if (emailAddress != "") {
                    // The request starts on DataManager's executor. The callback bodies post their
                    // UI work through activity?.runOnUiThread, which does nothing if the fragment
                    // has no activity.
                    executeAsync(DataManager.getInstance().executor) {
                        try {
                            viewModel.submitAccount(emailAddress, object : HueApiClient.Callback<Void> {
                                override fun onSuccess(data: Void?) {
                                    activity?.runOnUiThread {
                                        // For example, text that passed the email check reaches
                                        // the PIN screen under "ConfirmEmail". Text that passed
                                        // only the phone check goes under "ConfirmPhoneNumber". If
                                        // neither flag is true, no arguments are passed.
                                        findNavController(
                                            requireActivity(),
                                            R.id.fragment_loadingscene_host_fragment
                                        ).navigate(
                                            R.id.action_confirmEmailFragment_to_confirmPinFragment,
                                            if (viewModel.registered.value == true)
                                                bundleOf(
                                                    "ConfirmEmail" to emailAddress
                                                )
                                            else if(viewModel.unregistered.value == true)
                                                bundleOf(
                                                    "ConfirmPhoneNumber" to emailAddress
                                                )
                                            else null
                                        )
                                    }
                                }

                                // The error code and message are ignored, and the user sees only
                                // the generic retry prompt.
                                override fun onError(code: ServiceErrorType, message: String?) {
                                    activity?.runOnUiThread {
                                        runSafely {
                                            showLongToast(getString(R.string.common_retry_message))
                                        }
                                    }
                                }
                            })
                        } catch (e: Exception) {
                            // Only exceptions thrown while calling submitAccount land here, not
                            // errors reported later through onError.
                            showToast(e.message.toString())
                        }finally {
                            // Runs whether submitAccount returned or threw, and re-enables the
                            // button on the UI thread.
                            activity?.runOnUiThread {
                                rootView.findViewById<MaterialFancyButton>(R.id.confirmEmailButton).isEnabled = true
                            }
                        }
                    }
                } else {
                    // Reached only for empty text. The button is re-enabled so the user can try
                    // again.
                    showToast(R.string.email_is_inappropriate)
                    activity?.runOnUiThread {
                        rootView.findViewById<MaterialFancyButton>(R.id.confirmEmailButton).isEnabled = true
                    }
                }
            }
        }
    }

    /**
     * Reads the field's current text each time, not the Editable passed to the watcher.
     */
    private fun isEmailInput() : Boolean {
        return isValidEmail(rootView.findViewById<CustomEditText>(R.id.confirmEmailInput).text.toString())
    }

    private fun isPhoneInput() : Boolean {
        return isValidPhone(rootView.findViewById<CustomEditText>(R.id.confirmEmailInput).text.toString())
    }

    override fun setupListeners() {
    }

    override fun bindData() {
    }
}
