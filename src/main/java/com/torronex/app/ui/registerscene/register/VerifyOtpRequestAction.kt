/*
 * Verifies the code through DataManager on the user's channel, chosen by isRegisterByPhoneNumber.
 * The matching callback then reports a wrong code or starts login.
 */
package com.torronex.app.ui.registerscene.register

import app.dao.DataManager

class VerifyOtpRequestAction(private val fragment: VerifyEmailFragment, private val code: String) : () -> Unit {
    override fun invoke() {
        verifyOtp()
    }

    fun verifyOtp() {
        if (fragment.user.isRegisterByPhoneNumber()) {
            val phoneCallback = PhoneVerifyCallback(fragment)
            DataManager.getInstance().verifyPhone(fragment.user.phone, code, phoneCallback)
        } else {
            val emailCallback = EmailVerifyCallback(fragment)
            DataManager.getInstance().verifyEmail(fragment.user.email, code, emailCallback)
        }
    }
}
