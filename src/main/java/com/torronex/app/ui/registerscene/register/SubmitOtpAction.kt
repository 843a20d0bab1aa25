/*
 * Runs off the UI thread and forwards the joined code to VerifyOtpRequestAction inside runSafely.
 */
package com.torronex.app.ui.registerscene.register

import app.mesh.AppUtils

class SubmitOtpAction(private val fragment: VerifyEmailFragment, private val code: String) : () -> Unit {
    override fun invoke() {
        sendVerifyRequest()
    }

    private fun sendVerifyRequest() {
        AppUtils.runSafely(VerifyOtpRequestAction(fragment, code))
    }
}
