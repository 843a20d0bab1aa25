/*
 * Runs a change-password form. A click on the submit button checks three input fields in a fixed
 * order, shows a spinner on the button and passes the current and new password to the view model's
 * changePassword. The outcome comes back through onEvent, where PasswordChangeEventAction restores
 * the button label and either leaves the screen or asks the user to retry. bindData must register
 * the button with the progress-button library before showProgressButton or resetButtonText can
 * animate it.
 */
package com.torronex.app.ui.settingscene.usersetting.changepassword

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.base2.BaseFragment
import app.base2.EventHandler2
import app.databinding.EditFormBinding
import app.mesh.AppUtils
import app.mesh.AppUtils.isValidPassword
import app.mesh.AppUtils.runSafely
import app.outcome.Outcome
import password.ChangePasswordViewModel
import app.util.setOnSafeClickListener
import com.github.razir.progressbutton.ProgressParams
import com.github.razir.progressbutton.attachTextChangeAnimator
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.torronex.myhue.R

class ChangePasswordFragment : BaseFragment<ChangePasswordViewModel>(), EventHandler2 {

    /**
     * Assigned in createView; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: EditFormBinding

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_change_password, container, false)
        return binding.root
    }

    override fun getViewModelClass(): Class<ChangePasswordViewModel> = ChangePasswordViewModel::class.java

    override fun setupViews() {
    }

    override fun setupObservers() {
    }

    override fun setupListeners() {
        runSafely {
            // The listener keeps a reference to this fragment so the submit action can read the
            // binding and reach the view model.
            binding.btnChangePassword.setOnSafeClickListener(PasswordSubmitClickListener(this))
        }
    }

    override fun bindData() {
        runSafely {
            // Registers the button with the progress-button library, and attachTextChangeAnimator
            // animates the swap between the label and the loading text.
            bindProgressButton(binding.btnChangePassword)
            binding.btnChangePassword.attachTextChangeAnimator()
        }
    }

    private fun navigateBack() {
        // Called only after a successful change, so the form closes once the success toast is
        // shown.
        runSafely { requireActivity().onBackPressed() }
    }

    private fun showProgressButton() {
        runSafely { binding.btnChangePassword.showProgress(ProgressConfigAction) }
    }

    private fun resetButtonText() {
        // Takes the spinner down and puts back the change_password label, undoing
        // showProgressButton.
        runSafely { binding.btnChangePassword.hideProgress(getString(R.string.change_password)) }
    }

    override fun onEvent(event: Any) {
        // Events arrive as Any; PasswordChangeEventAction acts only on Outcome.Done and
        // Outcome.Pending and ignores every other value.
        runSafely(PasswordChangeEventAction(event, this))
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    private class PasswordSubmitClickListener(private val fragment: ChangePasswordFragment) :
        (View) -> Unit {
        override fun invoke(view: View) {
            runSafely(SubmitPasswordAction(fragment))
        }

        private class SubmitPasswordAction(private val fragment: ChangePasswordFragment) :
            () -> Unit {
            override fun invoke() {
                // thirdInput holds the current password, secondInput the new one and firstInput
                // the confirmation. Every value is trimmed, so whitespace-only input counts as
                // empty, and "abc " matches "abc". The first failed check shows its toast and
                // returns, so the user sees one message at a time.
                val current = fragment.binding.thirdInput.text.toString().trim()
                if (current.isEmpty()) {
                    AppUtils.showLongToast(fragment.getString(R.string.require_password))
                    return
                }

                val newPassword = fragment.binding.secondInput.text.toString().trim()
                if (newPassword.isEmpty()) {
                    AppUtils.showLongToast(fragment.getString(R.string.require_password))
                    return
                }

                // Strength is checked before the confirmation field is read, so a weak new
                // password reports as too weak even if the confirmation differs.
                if (!isValidPassword(newPassword)) {
                    AppUtils.showLongToast(fragment.getString(R.string.password_is_too_weak))
                    return
                }

                val confirmPassword = fragment.binding.firstInput.text.toString().trim()
                if (confirmPassword.isEmpty()) {
                    AppUtils.showLongToast(fragment.getString(R.string.require_password))
                    return
                }

                if (newPassword != confirmPassword) {
                    AppUtils.showLongToast(fragment.getString(R.string.password_does_not_match))
                    return
                }

                // The spinner stays on the button until onEvent delivers Done or Pending and
                // resetButtonText takes it down.
                fragment.showProgressButton()
                fragment
                    .viewModel
                    .changePassword(current, newPassword)

            }

        }
    }

    /**
     * Holds no state, so a single object serves every showProgress call. It swaps the label for
     * the loading string and draws the spinner in white.
     */
    private object ProgressConfigAction : (ProgressParams) -> Unit {
        override fun invoke(params: ProgressParams) {
            params.buttonTextRes = R.string.loading
            params.progressColor = Color.WHITE
        }
    }

    private class PasswordChangeEventAction(
        private val event: Any,
        private val fragment: ChangePasswordFragment
    ) : () -> Unit {
        override fun invoke() {
            // Both outcomes reset the button so the spinner does not outlive the request. Done
            // also leaves the screen, while Pending keeps the form open so the user can submit
            // again.
            if (event == Outcome.Done) {
                fragment.resetButtonText()
                AppUtils.showLongToast(fragment.getString(R.string.change_password_success))
                fragment.navigateBack()
            } else if (event == Outcome.Pending) {
                fragment.resetButtonText()
                AppUtils.showLongToast(fragment.getString(R.string.common_retry_message))
            }

        }
    }
}
