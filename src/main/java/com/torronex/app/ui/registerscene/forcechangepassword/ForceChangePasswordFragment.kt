/*
 * Lets a user whose password must be changed pick a new one, then sends them on to login or the
 * main scene. bindData passes the Email, UserName and OldToken arguments to
 * ForceChangePasswordViewModel and prepares the button's progress animation. The button's click
 * handler checks the three fields, shows a spinner and calls changePassword. The view model
 * answers through onEvent, which clears the spinner and then either navigates or shows a warning.
 */
package com.torronex.app.ui.registerscene.forcechangepassword

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.Navigation
import app.base2.BaseFragment
import app.base2.EventHandler2
import app.databinding.ChangePasswordBinding2
import app.mesh.AppUtils
import app.util.setOnSafeClickListener
import com.github.razir.progressbutton.attachTextChangeAnimator
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.torronex.myhue.R
import passwordchange.ForceChangePasswordEvent
import passwordchange.ForceChangePasswordViewModel

class ForceChangePasswordFragment :
    BaseFragment<ForceChangePasswordViewModel>(),
    EventHandler2 {

    /**
     * This is assigned in createView. Because it is lateinit, reading it before that call throws.
     */
    private lateinit var binding: ChangePasswordBinding2

    override fun getViewModelClass() = ForceChangePasswordViewModel::class.java

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_force_change_password,
            container,
            false
        )
        return binding.root
    }

    override fun setupViews() {
        // No extra setup required
    }

    override fun setupObservers() {
    }

    /**
     * The checks stop at the first failure and show one toast, in this order: old password empty,
     * new password empty, new password too weak by isValidPassword, confirmation empty, then
     * mismatch. Every field is trimmed first, so input made only of spaces counts as empty.
     */
    override fun setupListeners() {

        AppUtils.runSafely {

            binding.changePasswordButton.setOnSafeClickListener {

                AppUtils.runSafely {

                    val oldPassword = binding.oldPasswordEdit.text.toString().trim()

                    if (oldPassword.isEmpty()) {
                        AppUtils.showLongToast(getString(R.string.require_password))
                        // The labelled return leaves only the inner runSafely block, so
                        // changePassword is skipped.
                        return@runSafely
                    }

                    val newPassword = binding.newPasswordEdit.text.toString().trim()

                    if (newPassword.isEmpty()) {
                        AppUtils.showLongToast(getString(R.string.require_password))
                        return@runSafely
                    }

                    if (!AppUtils.isValidPassword(newPassword)) {
                        AppUtils.showLongToast(getString(R.string.password_is_too_weak))
                        return@runSafely
                    }

                    val confirmNewPassword = binding.confirmNewPasswordEdit.text.toString().trim()

                    if (confirmNewPassword.isEmpty()) {
                        AppUtils.showLongToast(getString(R.string.require_password))
                        return@runSafely
                    }

                    if (newPassword != confirmNewPassword) {
                        AppUtils.showLongToast(getString(R.string.password_does_not_match))
                        return@runSafely
                    }

                    // UI feedback first
                    showLoading()

                    // The spinner started just above stays until onEvent calls resetButton for one
                    // of its handled events.
                    viewModel.changePassword(
                        oldPassword,
                        newPassword
                    )
                }
            }
        }
    }

    override fun bindData() = AppUtils.runSafely {

        // A missing or empty argument skips its setter, so the view model receives no value for
        // that field.
        arguments?.getString("Email")?.takeIf { it.isNotEmpty() }?.let { email ->
            viewModel.setEmail(email)
        }

        arguments?.getString("UserName")?.takeIf { it.isNotEmpty() }?.let { userName ->
            viewModel.setUserName(userName)
        }

        arguments?.getString("OldToken")?.takeIf { it.isNotEmpty() }?.let { oldToken ->
            viewModel.setOldToken(oldToken)
        }

        // BUTTON INITIALIZATION for progress
        val btn = binding.changePasswordButton
        // The button is bound before showProgress or hideProgress is used on it. The text animator
        // fades between the loading label and the change-password label.
        bindProgressButton(btn)
        btn.attachTextChangeAnimator()
    }

    override fun onEvent(event: Any) {

        AppUtils.runSafely {

            // Any event other than these three is ignored. NavigateToLogin uses the loading-scene
            // host's controller and NavigateToMain uses the activity's main host. In both cases
            // the button is reset first.
            when (event) {

                ForceChangePasswordEvent.NavigateToLogin -> AppUtils.runSafely {
                    resetButton()
                    Navigation.findNavController(
                        requireActivity(),
                        R.id.fragment_loadingscene_host_fragment
                    ).navigate(R.id.action_force_change_password_fragment_to_login_LoginFragment)
                }

                ForceChangePasswordEvent.NavigateToMain -> AppUtils.runSafely {
                    resetButton()
                    Navigation.findNavController(
                        requireActivity(),
                        R.id.main_activity_host_fragment
                    ).navigate(R.id.action_loadingscene_nav_NavFragment_to_mainscene_nav_NavFragment)
                }

                // This is the only outcome that keeps the user on this screen. The label is
                // restored so they can try again.
                ForceChangePasswordEvent.InvalidPassword -> AppUtils.runSafely {
                    AppUtils.showLongToast(getString(R.string.password_invalide_warning))
                    resetButton()
                }
            }
        }
    }

    /**
     * The button label becomes the loading string, shown next to a white spinner.
     */
    private fun showLoading() = AppUtils.runSafely {
        binding.changePasswordButton.showProgress {
            buttonTextRes = R.string.loading
            progressColor = android.graphics.Color.WHITE
        }
    }

    /**
     * The spinner is hidden and the change-password label is put back.
     */
    private fun resetButton() = AppUtils.runSafely {
        binding.changePasswordButton.hideProgress(
            getString(R.string.change_password)
        )
    }

    companion object
}
