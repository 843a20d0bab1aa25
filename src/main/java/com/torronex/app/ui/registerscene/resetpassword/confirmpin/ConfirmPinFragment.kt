/*
 * Handles the last step of a password reset. The user types a new password twice and a six-digit
 * one-time code, one character in each of six fields. bindData stores the email or phone number
 * from the arguments in the view model and attaches listeners. The save button checks the input
 * and calls viewModel.resetPassword. The resend button clears the code and calls resendOtp.
 * Results come back through onEvent, which stops the button's spinner and then either opens the
 * login screen or shows a toast.
 */
package com.torronex.app.ui.registerscene.resetpassword.confirmpin

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.Navigation
import app.base2.BaseFragment
import app.base2.EventHandler2
import com.github.razir.progressbutton.attachTextChangeAnimator
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.torronex.hueservice.bean.ServiceErrorType
import com.torronex.myhue.R
import app.databinding.PasswordOtpBaseBinding
import app.util.setOnSafeClickListener
import app.mesh.AppUtils
import viewmodel.AddBlueFiProgressViewModel
import viewmodel.CompletionCallback

/**
 * The fragment is itself the one TextWatcher shared by all six code fields, so afterTextChanged
 * cannot tell which field changed and checks every field instead.
 */
class ConfirmPinFragment : BaseFragment<AddBlueFiProgressViewModel>(), EventHandler2, TextWatcher {
    /**
     * This is assigned in createView, and every other method reads it, so none of them may run
     * before the view exists.
     */
    private lateinit var binding: PasswordOtpBaseBinding

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_registerscene_resetpassword_confirmpin, container, false)
        return binding.root
    }

    override fun getViewModelClass(): Class<AddBlueFiProgressViewModel> {
        return AddBlueFiProgressViewModel::class.java
    }

    override fun setupObservers() {

    }

    override fun setupListeners() {
        AppUtils.runSafely {
            // The checks run in this order: empty new password, empty confirmation, mismatch, then
            // weakness. The first one that fails shows a toast and returns from the runSafely
            // block, so no request is sent. Both values are trimmed, so " abc1 " and "abc1" count
            // as matching.
            binding.btnChangePassword.setOnSafeClickListener {
                AppUtils.runSafely {
                    val newPassword =
                        binding.edtNewPassword.text.toString().trim()
                    if (newPassword.isEmpty()) {
                        AppUtils.showLongToast(getString(R.string.enter_the_password))
                        return@runSafely
                    }
                    val confirmPassword =
                        binding.edtConfirmPassword.text.toString().trim()
                    if (confirmPassword.isEmpty()) {
                        AppUtils.showLongToast(getString(R.string.enter_the_password))
                        return@runSafely
                    }
                    if (confirmPassword != newPassword) {
                        AppUtils.showLongToast(getString(R.string.password_does_not_match))
                        return@runSafely
                    }
                    if (!AppUtils.isValidPassword(newPassword)) {
                        AppUtils.showLongToast(getString(R.string.password_is_too_weak))
                        return@runSafely
                    }
                    val tv1Value = binding.tv1.text.toString()
                    val tv2Value = binding.tv2.text.toString()
                    val tv3Value = binding.tv3.text.toString()
                    val tv4Value = binding.tv4.text.toString()
                    val tv5Value = binding.tv5.text.toString()
                    val tv6Value = binding.tv6.text.toString()
                    // toString never gives null here, so only emptiness is tested, and a lone
                    // space still counts as filled. When the fields hold "1", "2", "3", "4", "5"
                    // and "6", confirmCode becomes "123456".
                    if (!tv1Value.isNullOrEmpty() && !tv2Value.isNullOrEmpty() && !tv3Value.isNullOrEmpty() && !tv4Value.isNullOrEmpty()
                        && !tv5Value.isNullOrEmpty() && !tv6Value.isNullOrEmpty()
                    ) {
                        val confirmCode = String.format(
                            "%s%s%s%s%s%s",
                            tv1Value,
                            tv2Value,
                            tv3Value,
                            tv4Value,
                            tv5Value,
                            tv6Value
                        )
                        // The spinner keeps running until onEvent receives Success or Error.
                        startButtonProgress()
                        viewModel.resetPassword(newPassword, confirmCode)
                    } else {
                        AppUtils.showLongToast(getString(R.string.require_full_otp_code))
                    }
                }
            }
            binding.btnResend.setOnSafeClickListener {
                AppUtils.runSafely {
                    // Each setText("") triggers afterTextChanged with an empty text. After the
                    // last field is cleared, every field is empty, so the backward cascade ends
                    // with tv1 focused.
                    binding.tv1.setText("")
                    binding.tv2.setText("")
                    binding.tv3.setText("")
                    binding.tv4.setText("")
                    binding.tv5.setText("")
                    binding.tv6.setText("")
                    viewModel.resendOtp()
                }
            }
        }

    }

    override fun setupViews() {

    }

    override fun bindData() {
        AppUtils.runSafely {
            // let is called without ?., so confirmEmail can be null, and isNullOrEmpty handles
            // that case. If both an email and a phone number are passed, both are stored in the
            // view model, and the phone message replaces the email message because it is set
            // second.
            arguments?.getString("ConfirmEmail").let { confirmEmail ->
                if (!confirmEmail.isNullOrEmpty()) {
                    viewModel.setEmail(confirmEmail)
                    binding.tvOTPMessage.text =
                        getString(R.string.enter_opt_code_send_to, confirmEmail)
                }
            }
            arguments?.getString("ConfirmPhoneNumber").let { confirmPhoneNumber ->
                if (!confirmPhoneNumber.isNullOrEmpty()) {
                    viewModel.setPhoneNumber(confirmPhoneNumber)
                    binding.tvOTPMessage.text =
                        getString(R.string.enter_opt_code_send_to, confirmPhoneNumber)
                }
            }
            // This binding is done once here, before startButtonProgress or resetSaveButton call
            // showProgress or hideProgress on the same button.
            bindProgressButton(binding.btnChangePassword)
            binding.btnChangePassword.attachTextChangeAnimator()
            binding.tv1.addTextChangedListener(this)
            binding.tv2.addTextChangedListener(this)
            binding.tv3.addTextChangedListener(this)
            binding.tv4.addTextChangedListener(this)
            binding.tv5.addTextChangedListener(this)
            binding.tv6.addTextChangedListener(this)
        }
    }

    // Moves focus forward through the six OTP fields on input and back on deletion.
    override fun afterTextChanged(s: Editable) {
        AppUtils.runSafely {
            // With one character typed, every filled field among tv1 to tv5 requests focus for the
            // next field, and the last request wins. For example, if tv1 and tv3 are filled and
            // tv2 is empty, focus goes first to tv2 and then to tv4, so it ends on tv4.
            when (s.length) {
                1 -> {
                    if (binding.tv1.length() == 1) {
                        binding.tv2.requestFocus()
                    }
                    if (binding.tv2.length() == 1) {
                        binding.tv3.requestFocus()
                    }
                    if (binding.tv3.length() == 1) {
                        binding.tv4.requestFocus()
                    }
                    if (binding.tv4.length() == 1) {
                        binding.tv5.requestFocus()
                    }
                    if (binding.tv5.length() == 1) {
                        binding.tv6.requestFocus()
                    }
                }

                else -> {
                    if (binding.tv6.length() == 0) {
                        binding.tv5.requestFocus()
                    }
                    if (binding.tv5.length() == 0) {
                        binding.tv4.requestFocus()
                    }
                    if (binding.tv4.length() == 0) {
                        binding.tv3.requestFocus()
                    }
                    if (binding.tv3.length() == 0) {
                        binding.tv2.requestFocus()
                    }
                    if (binding.tv2.length() == 0) {
                        binding.tv1.requestFocus()
                    }
                }
            }
        }

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    /**
     * When is used as a statement here, so any other event is ignored. The button is reset before
     * each toast or navigation, so a failed attempt can be retried.
     */
    override fun onEvent(event: Any) {
        AppUtils.runSafely {
            when (event) {
                CompletionCallback.Success -> {
                    resetSaveButton()
                    requireActivity().runOnUiThread {
                        // The nav controller is looked up from the activity's host fragment, not
                        // from this fragment's own view.
                        Navigation.findNavController(
                            requireActivity(), R.id.fragment_loadingscene_host_fragment
                        ).navigate(R.id.action_changePassowordFragment_to_registerscene_login_LoginFragment)
                    }
                }

                is CompletionCallback.Error -> {
                    resetSaveButton()
                    if (event.errorType == ServiceErrorType.CodeMismatchException) {
                        AppUtils.showLongToast(getString(R.string.code_verify_wrong))
                    } else {
                        AppUtils.showLongToast(getString(R.string.common_retry_message))
                    }
                }

                // There is no button reset here, because the resend path never starts the spinner.
                CompletionCallback.ResendSuccess -> {
                    AppUtils.showLongToast(getString(R.string.resent_OTP_success))
                }
            }
        }

    }

    private fun startButtonProgress() {
        AppUtils.runSafely {
            // While the spinner shows, the button text is the loading string and the spinner is
            // white.
            binding.btnChangePassword.showProgress {
                buttonTextRes = R.string.loading
                progressColor = Color.WHITE
            }
        }
    }

    private fun resetSaveButton() {
        AppUtils.runSafely {
            // This always restores the text to the save string, whatever the button showed before.
            binding.btnChangePassword.hideProgress(getString(R.string.save))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}
