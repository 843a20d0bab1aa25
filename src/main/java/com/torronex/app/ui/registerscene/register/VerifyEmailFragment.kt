/*
 * Hosts a six-field OTP screen for a user passed in as JSON. Verify runs VerifyOtpAction, which
 * submits in the background through SubmitOtpAction and VerifyOtpRequestAction. The verify
 * callbacks then call loginWithType, and startLogin routes the outcome to NavigateToMainAction or
 * NavigateToLoginAction. Resend clears the fields and runs ResendOtpAction. The companion lets
 * those classes reach the private helpers, and every helper reads binding and user.
 */
package com.torronex.app.ui.registerscene.register

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.base2.BaseFragment
import app.databinding.EditFormBinding3
import app.dao.DataManager
import app.login.LoginCallback
import app.mesh.AppUtils
import app.mesh.GsonHolder
import app.util.setOnSafeClickListener
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.torronex.bean.User
import com.torronex.hueservice.bean.ServiceErrorType
import com.torronex.myhue.R
import provisioning.LoginType
import register.RegisterHostViewModel

class VerifyEmailFragment : BaseFragment<RegisterHostViewModel>(), TextWatcher {
    /**
     * VerifyOtpAction reads this directly to collect the six digits.
     */
    internal lateinit var binding: EditFormBinding3
    /**
     * Set in bindData. The actions use it to choose phone or email, and login sends it.
     */
    lateinit var user: User
    override fun getViewModelClass(): Class<RegisterHostViewModel> {
        return RegisterHostViewModel::class.java
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_verify_email, container, false)
        return binding.root
    }

    override fun setupViews() {
    }

    override fun setupObservers() {
    }

    override fun setupListeners() {
        binding.btnVerify.setOnSafeClickListener {
            AppUtils.runSafely(VerifyOtpAction(this))
        }

        binding.btnResend.setOnSafeClickListener {
            // Clearing each field fires afterTextChanged with empty text. Focus therefore steps
            // back and ends on the first field before the resend starts.
            binding.input1Edit.setText("")
            binding.input2Edit.setText("")
            binding.input3Edit.setText("")
            binding.input4Edit.setText("")
            binding.input5Edit.setText("")
            binding.input6Edit.setText("")

            AppUtils.runAsync(ResendOtpAction(this))
        }
    }


    override fun bindData() {
        AppUtils.runSafely {
            // The "user" argument must hold a User as JSON. The footer code below reads user, so
            // it has to be set here.
            user = GsonHolder.gson.fromJson(arguments?.getString("user"), User::class.java)
        }

        // One listener serves all six fields, so afterTextChanged sees only the changed text, not
        // which field it came from.
        binding.input1Edit.addTextChangedListener(this)
        binding.input2Edit.addTextChangedListener(this)
        binding.input3Edit.addTextChangedListener(this)
        binding.input4Edit.addTextChangedListener(this)
        binding.input5Edit.addTextChangedListener(this)
        binding.input6Edit.addTextChangedListener(this)

        // The footer shows the phone only when loginType equals PHONE_NUMBER. This is a different
        // test from the isRegisterByPhoneNumber check the actions use for routing.
        if (user.loginType == LoginType.PHONE_NUMBER.value) {
            binding.footerText.text = getString(R.string.enter_opt_code_send_to, user.phone)
        } else {
            binding.footerText.text = getString(R.string.enter_opt_code_send_to, user.email)
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    // Moves focus to the next field once a digit is entered, and back when a field is cleared.
    override fun afterTextChanged(s: Editable) {
        // Only length 1 counts as an entry. Every check runs and the last request wins, so focus
        // lands after the highest filled field among 1 to 5. With fields 1 to 3 filled, requests
        // go to 2, 3 and 4, and 4 keeps focus.
        if (s.length == 1) {
            if (binding.input1Edit.length() == 1) {
                binding.input2Edit.requestFocus()
            }
            if (binding.input2Edit.length() == 1) {
                binding.input3Edit.requestFocus()
            }
            if (binding.input3Edit.length() == 1) {
                binding.input4Edit.requestFocus()
            }
            if (binding.input4Edit.length() == 1) {
                binding.input5Edit.requestFocus()
            }
            if (binding.input5Edit.length() == 1) {
                binding.input6Edit.requestFocus()
            }
        } else {
            // The checks run from 6 down to 2, so focus lands before the lowest empty field. With
            // fields 1 to 3 filled, requests go to 5, 4 and 3, and 3 keeps focus.
            if (binding.input6Edit.length() == 0) {
                binding.input5Edit.requestFocus()
            }

            if (binding.input5Edit.length() == 0) {
                binding.input4Edit.requestFocus()
            }

            if (binding.input4Edit.length() == 0) {
                binding.input3Edit.requestFocus()
            }

            if (binding.input3Edit.length() == 0) {
                binding.input2Edit.requestFocus()
            }

            if (binding.input2Edit.length() == 0) {
                binding.input1Edit.requestFocus()
            }
        }
    }

    private fun showProgressButton() {
        AppUtils.runSafely {
            binding.btnVerify.showProgress(ProgressStyleAction())
        }
    }

    private fun hideProgressButton() {
        AppUtils.runSafely {
            binding.btnVerify.hideProgress(getString(R.string.verify))
        }
    }

    private fun startLogin(loginType: LoginType) {
        val callback: LoginCallback = object : LoginCallback {
            override fun onError(code: ServiceErrorType) {
                // Both outcomes run through runSafely. The navigation actions post themselves to
                // the UI thread.
                AppUtils.runSafely(
                    NavigateToLoginAction(this@VerifyEmailFragment)
                )
            }

            override fun onComplete() {
                AppUtils.runSafely(
                    NavigateToMainAction(this@VerifyEmailFragment)
                )
            }
        }

        // The type is set before login, so the user sent carries the channel just verified.
        user.loginType = loginType.value

        DataManager.getInstance().login(user, callback)
    }

    companion object {
        fun showProgress(fragment: VerifyEmailFragment) {
            fragment.showProgressButton()
        }

        fun hideProgress(fragment: VerifyEmailFragment) {
            fragment.hideProgressButton()
        }

        fun loginWithType(fragment: VerifyEmailFragment, loginType: LoginType) {
            fragment.startLogin(loginType)
        }
    }
}
