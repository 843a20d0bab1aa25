/*
 * Shows the phone sign-up form and turns its inputs into a User. createView stores the binding
 * that collectPhoneUser reads, so collection only works once the view exists. The BaseFragment
 * hooks are left empty.
 */
package register

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.mesh.AppUtils
import app.base2.BaseFragment
import app.databinding.RegisterFormBaseBinding
import com.torronex.bean.User
import com.torronex.myhue.R

class RegisterPhoneFragment : BaseFragment<RegisterPhoneViewModel>() {


    override fun getViewModelClass() = RegisterPhoneViewModel::class.java

    override fun setupViews() {
    }

    override fun setupObservers() {
    }

    override fun bindData() {
    }

    override fun setupListeners() {

    }

    private lateinit var binding: RegisterFormBaseBinding
    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_registerscene_register_phone_number, container, false)
        return binding.root
    }

    //collect Phone user
    fun collectPhoneUser(): User? {
        // Each view is read by its binding id: password from passwordInput, confirmation from
        // nameInput, name from mailInput and phone from confirmPasswordInput, so layout changes
        // must keep this mapping.
        val user = User()
        user.password = binding.passwordInput.text.toString().trim()
        user.confirmPassword = binding.nameInput.text.toString().trim()
            val restName = binding.mailInput.text.toString().trim()

        user.name = restName

        // Checks run in order and the first failure shows one toast and returns null.
        if (restName.isEmpty()){
            AppUtils.showLongToast(getString(R.string.require_full_info))
            return null
        }

        val phoneNumber = binding.confirmPasswordInput.text.toString().trim()
        // The raw phone is checked before normalizing; an invalid number stops here, before any
        // password check.
        if(!AppUtils.isValidPhone(phoneNumber)) {
            AppUtils.showLongToast(getString(R.string.require_check_phone_number_again))
            return null
        }
            user.phone = AppUtils.normalizePhoneNumber(phoneNumber)

        if (user.password.isNullOrEmpty()) {
            AppUtils.showLongToast(getString(R.string.require_full_info))
            return null
        }

        if (!isPasswordStrong()) {
            AppUtils.showLongToast(getString(R.string.password_is_too_weak))
            return null
        }

        // Compared after trimming both values, so a trailing space in either field does not cause
        // a mismatch.
        if (user.password != user.confirmPassword) {
            showToast(R.string.password_does_not_match)
            return null
        }

        return user
    }


    /**
     * Re-reads passwordInput, so it tests the same trimmed text stored in user.password.
     */
    private fun isPasswordStrong(): Boolean {
        val password = binding.passwordInput.text.toString().trim()
        return AppUtils.isValidPassword(password)
    }

}
