/*
 * Runs the login screen: the first field takes an email or a phone number, and each edit sets the
 * view model's passwordEnabled and codeEnabled flags from which of the two the text looks like. A
 * login tap checks the fields and those flags, puts the button into its loading state and calls
 * viewModel.login. Results come back through onEvent: success leads to the force change password
 * screen, an unconfirmed account leads to verification, other errors show a toast, and Completed
 * leads to the main scene. Each of these outcomes first returns the button to idle.
 */
package com.torronex.app.ui.registerscene.login

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.navigation.Navigation
import com.github.razir.progressbutton.attachTextChangeAnimator
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.torronex.bean.User
import com.torronex.hueservice.bean.ServiceErrorType
import com.torronex.myhue.R
import app.base2.BaseFragment
import app.base2.EventHandler2
import app.databinding.LoginBinding
import app.login.LoginEvent
import app.login.LoginViewModel
import app.mesh.AppSettings
import app.mesh.AppUtils
import app.mesh.GsonHolder
import app.util.setOnSafeClickListener
import provisioning.LoginType

class LoginFragment : BaseFragment<LoginViewModel>() , EventHandler2 {

    /**
     * Completed is matched by equality, while Error and Success are matched by type. A Success
     * whose user is null does nothing here.
     */
    override fun onEvent(event: Any) {
        if (event == LoginEvent.Completed) {
            navigateToMain()
        } else if (event is LoginEvent.Error) {
            onLoginError(event.code)
        } else if (event is LoginEvent.Success) {
            event.user?.let { onLoginSuccess(it) }
        }
    }

    /**
     * This is set in createView, so bindData and the listeners must run after it or the lateinit
     * access throws.
     */
    private lateinit var binding: LoginBinding

    override fun getViewModelClass(): Class<LoginViewModel> {
        return LoginViewModel::class.java
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        // attachToRoot is false, so the returned root is not added to container here.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_registerscene_login,
            container,
            false
        )
        return binding.root
    }

    override fun setupViews() {

    }

    override fun setupObservers() {

    }

    override fun setupListeners() {
        binding.edtEmail.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            // Both flags are recomputed from the whole text on every edit, and the login tap needs
            // at least one of them true. An input that passes isValidEmail sets passwordEnabled,
            // which also decides the email branch in onLoginError.
            override fun afterTextChanged(editable: Editable?) {
                viewModel.passwordEnabled.value = AppUtils.isValidEmail(binding.edtEmail.text.toString())
                viewModel.codeEnabled.value = AppUtils.isValidPhone(binding.edtEmail.text.toString())
            }
        })

        binding.edtPassword.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            // resendEnabled is true exactly when the password field is non-empty, and bindData
            // applies the same rule for the starting text.
            override fun afterTextChanged(editable: Editable?) {
                AppUtils.runSafely {
                    if (binding.edtPassword.text.isNullOrEmpty()) {
                        viewModel.resendEnabled.value = false
                    } else {
                        viewModel.resendEnabled.value = true
                    }
                }
            }
        })

       // The checks run in order: first empty fields, then the email/phone flags, and only then
       // the loading state and the request. A password of only spaces trims to empty, shows
       // require_full_info and sends nothing. The loading state makes the button unclickable until
       // an event sets it back to idle.
       binding.btnLogin.setOnSafeClickListener{
           AppUtils.runSafely {
               hideKeyboard()
               AppUtils.runSafely{
                   val email = binding.edtEmail.text.toString().trim()
                   val password = binding.edtPassword.text.toString().trim()

                   if (email.isEmpty() || password.isEmpty()) {
                       AppUtils.showLongToast(getString(R.string.require_full_info))
                       // With two nested runSafely lambdas, this label returns from the inner one,
                       // which here ends the click handler as well.
                       return@runSafely
                   }

                   if (viewModel.passwordEnabled.value != true && viewModel.codeEnabled.value != true) {
                       AppUtils.showLongToast(getString(R.string.require_check_email_phone_number_again))
                       return@runSafely
                   }

                   setLoginButtonLoading()
                   viewModel.login(email, password)
               }
           }
        }

        binding.btnForgotPassword.setOnSafeClickListener {
            val navController = Navigation.findNavController(requireActivity(),
                R.id.fragment_loadingscene_host_fragment
            )
            // Forgot password navigates inside the registration host, not the main activity host.
            navController.navigate(R.id.action_registerscene_login_LoginFragment_to_confirmEmailFragment)
        }

        binding.btnRegister.setOnSafeClickListener {
            AppUtils.runSafely {
                val navController = Navigation.findNavController(requireActivity(),
                    R.id.fragment_loadingscene_host_fragment
                )
                navController.navigate(R.id.action_registerscene_login_LoginFragment_to_registerscene_register_RegisterFragment)
            }
        }
    }

    override fun bindData() {
        AppUtils.runSafely {
            // The button is bound to the progress library before the text animator is attached.
            // showProgress and hideProgress later act on this bound button.
            bindProgressButton(binding.btnLogin)
            binding.btnLogin.attachTextChangeAnimator()
            // Load saved username if exists
            val savedUserName = AppSettings.getInstance().userName
            // A saved user name only prefills the field when it is non-empty, so an empty saved
            // value leaves the field as it is.
            if (!savedUserName.isNullOrEmpty()) {
                binding.edtEmail.setText(savedUserName)
            }

            // The flags are computed here from any prefilled text, so a saved email counts as
            // valid without the user having to edit the field.
            viewModel.passwordEnabled.value = AppUtils.isValidEmail(binding.edtEmail.text.toString())
            viewModel.codeEnabled.value = AppUtils.isValidPhone(binding.edtEmail.text.toString())

            if (binding.edtPassword.text.isNullOrEmpty()) {
                viewModel.resendEnabled.value = false
            } else {
                viewModel.resendEnabled.value = true
            }

            // The layout gets the view model's events, and the lifecycle owner is set so that
            // data-bound values in the layout follow the view's lifecycle.
            binding.events = viewModel.events
            binding.lifecycleOwner = viewLifecycleOwner
        }
    }

    /**
     * Handle login success
     */
    private fun onLoginSuccess(user: User) {
        // The user name is built from the trimmed first and last names with a space between, so
        // "Ann " and " Lee" give "Ann Lee". OldToken is tokenType, a space, then accessToken, for
        // example "Bearer abc".
        AppUtils.runSafely {
            // A login the server accepted on condition of a new password goes to the force change
            // password screen, not to the main scene. The bundle keys must match what that screen
            // reads.
            setLoginButtonIdle()

            //Navigate directly to force change password screen
            val bundle = bundleOf(
                "Email" to user.email,
                "UserName" to String.format(
                    "%s %s",
                    user.firstName.trim(),
                    user.lastName.trim()
                ),
                "OldToken" to user.tokenType + " " + user.accessToken
            )

            // The lookup uses the registration host fragment, the same one that contains this
            // screen.
            val navController = Navigation.findNavController(requireActivity(),
                R.id.fragment_loadingscene_host_fragment
            )
            navController.navigate(R.id.action_LoginFragment_to_forceChangePasswordFragment, bundle)
        }
    }

    /**
     * Handle login errors
     */
    private fun onLoginError(error: ServiceErrorType) {
        // The button goes back to idle before any branch runs, so every error allows another try.
        AppUtils.runSafely {
            setLoginButtonIdle()
            when (error) {
                ServiceErrorType.UserNotConfirmedException -> {
                    AppUtils.runSafely {
                        val emailOrPhone = binding.edtEmail.text.toString().trim()
                        val password = binding.edtPassword.text.toString().trim()
                        val user = User()
                        // Email wins when both flags are true. When neither is true, the user is
                        // sent without a login type or credentials. Only the phone branch
                        // normalizes the stored number, while resendVerifyCode gets the raw
                        // trimmed input.
                        if (viewModel.passwordEnabled.value == true) {
                            user.loginType = LoginType.EMAIL.value
                            user.email = emailOrPhone
                            user.password = password
                        } else if (viewModel.codeEnabled.value == true) {
                            user.loginType = LoginType.PHONE_NUMBER.value
                            user.phone = AppUtils.normalizePhoneNumber(emailOrPhone)
                            user.password = password
                        }
                        viewModel.resendVerifyCode(emailOrPhone)
                        // The user travels to the verify screen as a JSON string under the key
                        // "user".
                        val bundle = bundleOf("user" to GsonHolder.gson.toJson(user))
                        val navController = Navigation.findNavController(requireActivity(),
                            R.id.fragment_loadingscene_host_fragment
                        )
                        navController.navigate(R.id.action_LoginFragment_to_verifyEmailFragment, bundle)
                    }
                }

                // This error gets its own wrong name or password message instead of the generic
                // retry text.
                ServiceErrorType.NotAuthorizedException -> {
                    AppUtils.runSafely {
                        AppUtils.showLongToast(getString(R.string.user_name_password_incorrect))
                    }
                }

                else -> AppUtils.runSafely {
                    // Show retry message for other errors
                    requireActivity().runOnUiThread {
                        // The toast is posted to the UI thread, so this branch works whatever
                        // thread the error was handled on.
                        AppUtils.showLongToast(getString(R.string.common_retry_message))
                    }
                }
            }
        }
    }

    /**
     * Navigate to the main scene
     */
    private fun navigateToMain() {
        AppUtils.runSafely {
            setLoginButtonIdle()
            // The lookup uses the activity-level host, not the registration one, so the whole
            // loading scene is replaced by the main scene.
            val navController = Navigation.findNavController(requireActivity(),
                R.id.main_activity_host_fragment
            )
            navController.navigate(R.id.action_loadingscene_nav_NavFragment_to_mainscene_nav_NavFragment)
        }
    }

    /**
     * Set login button to idle state
     */
    private fun setLoginButtonIdle() {
        AppUtils.runSafely {
            // The button text goes back to the login string, and isClickable restores the taps
            // that setLoginButtonLoading turned off.
            binding.btnLogin.hideProgress(getString(R.string.login))
            binding.btnLogin.isClickable = true
        }
    }

    /**
     * Set login button to loading state
     */
    private fun setLoginButtonLoading() {
        AppUtils.runSafely {
            // While a request is pending, the button shows the loading text with a white spinner.
            binding.btnLogin.showProgress {
                buttonTextRes = R.string.loading
                progressColor = Color.WHITE
            }
            binding.btnLogin.isClickable = false
        }
    }

    override fun onDestroyView() {
        // This only calls super. The binding is not cleared when the view is destroyed.
        super.onDestroyView()
    }
}
