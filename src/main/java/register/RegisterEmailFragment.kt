/*
 * Shows the email sign-up form and turns its inputs into a User. createView inflates the layout
 * and keeps the binding, which collectEmailUser and its two helpers read, so they may only be
 * called after the view is created. The BaseFragment hooks are left empty here.
 */
package register

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.mesh.AppUtils
import app.base2.BaseFragment
import app.databinding.FormInputBinding
import com.torronex.bean.User
import com.torronex.myhue.R

class RegisterEmailFragment : BaseFragment<RegisterEmailViewModel>() {


    override fun getViewModelClass() = RegisterEmailViewModel::class.java

    override fun setupViews() {
    }

    override fun setupObservers() {
    }

    override fun bindData() {
    }

    override fun setupListeners() {

    }

    /**
     * Set in createView; reading it earlier throws because it is lateinit.
     */
    private lateinit var binding: FormInputBinding

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_registerscene_register_email, container, false)
        return binding.root
    }

    //collect Email user
    fun collectEmailUser(): User? {
        // Fills a User from the trimmed inputs, then runs checks in a fixed order; the first
        // failing check shows one toast and returns null, so the caller gets either null or a
        // complete User.
        val user = User()

        user.email = binding.inputSecond.text.toString().trim()

        user.password = binding.inputFourth.text.toString().trim()

        // The confirmation value comes from inputFirst and is only compared with the password
        // below.
        user.confirmPassword = binding.inputFirst.text.toString().trim()

        user.phone = binding.inputFifth.text.toString().trim()

        val restName = binding.inputThird.text.toString().trim()

        user.name = restName

        if (restName.isEmpty()) {
            AppUtils.showLongToast(getString(R.string.require_full_info))
            return null
        }

        if (user.email.isEmpty()) {
            showToast(R.string.email_must_not_be_empty)
            return null
        }

        // Re-reads and trims inputSecond, so it checks the same text already stored in user.email.
        if (!isEmailValid()) {
            AppUtils.showLongToast(getString(R.string.cannot_verify_this_email))
            return null
        }

        if (user.password.isNullOrEmpty()) {
            AppUtils.showLongToast(getString(R.string.require_full_info))
            return null
        }

        if (!isPasswordStrong()) {
            AppUtils.showLongToast(getString(R.string.password_is_too_weak))
            return null
        }

        if (user.password != user.confirmPassword) {
            showToast(R.string.password_does_not_match)
            return null
        }

        // An empty phone only shows a hint and does not stop sign-up.
        if (user.phone.isEmpty()) {
            showToast(R.string.we_recommend_phone_information_for_recovering_account_when_needed)
        }

        // Normalized even when empty, so the returned phone is whatever
        // AppUtils.normalizePhoneNumber gives for the input.
        user.phone = AppUtils.normalizePhoneNumber(user.phone)

        return user
    }

    private fun isEmailValid(): Boolean {
        val email = binding.inputSecond.text.toString().trim()
        return AppUtils.isValidEmail(email)
    }

    private fun isPasswordStrong(): Boolean {
        val password = binding.inputFourth.text.toString().trim()
        return AppUtils.isValidPassword(password)
    }
}
