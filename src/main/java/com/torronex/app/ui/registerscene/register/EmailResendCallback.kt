/*
 * Turns the result of an email OTP resend into a long toast on the UI thread: a retry message on
 * failure, a resent confirmation on success.
 */
package com.torronex.app.ui.registerscene.register

import android.os.Handler
import android.os.Looper
import app.api.HueApiClient
import app.mesh.AppUtils
import com.torronex.hueservice.bean.ServiceErrorType
import com.torronex.myhue.R

class EmailResendCallback : HueApiClient.Callback<Void?> {
    private val fragment: VerifyEmailFragment
    constructor(fragment: VerifyEmailFragment) {
        this.fragment = fragment
    }

    override fun onError(code: ServiceErrorType, reason: String?) {
        // Both the code and the reason are ignored, so every failure shows the same text. Each
        // toast is posted to the main looper, so it runs on the UI thread whichever thread
        // delivers the result.
        Handler(Looper.getMainLooper()).post {
            showRetryMessage()
        }
    }

    override fun onSuccess(data: Void?) {
        Handler(Looper.getMainLooper()).post {
            showResentSuccess()
        }
    }

    private fun showRetryMessage() {
        AppUtils.showLongToast(fragment.getString(R.string.common_retry_message))
    }

    private fun showResentSuccess() {
        AppUtils.showLongToast(fragment.getString(R.string.resent_OTP_success))
    }
}
