/*
 * Re-sends the OTP over the user's registered channel, phone or email, and pairs the request with
 * the matching resend callback. The resend button runs it off the UI thread.
 */
package com.torronex.app.ui.registerscene.register

import app.dao.DataManager

class ResendOtpAction(private val fragment: VerifyEmailFragment) : () -> Unit {
    override fun invoke() {
        resendOtp()
    }

    fun resendOtp() {
        if (fragment.user.isRegisterByPhoneNumber()) {
            DataManager.getInstance().sendPhoneVerification(fragment.user.phone, PhoneResendCallback(fragment))
        } else {
            DataManager.getInstance().sendEmailVerification(fragment.user.email, EmailResendCallback(fragment))
        }
    }
}
