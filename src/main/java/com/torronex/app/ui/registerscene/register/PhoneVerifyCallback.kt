/*
 * Handles the result of submitting a phone OTP: a rejected code is reported on the UI thread, and
 * an accepted one starts login as PHONE_NUMBER.
 */
package com.torronex.app.ui.registerscene.register

import android.os.Handler
import android.os.Looper
import app.api.HueApiClient
import app.mesh.AppUtils
import com.torronex.hueservice.bean.ServiceErrorType
import com.torronex.myhue.R
import provisioning.LoginType

class PhoneVerifyCallback : HueApiClient.Callback<Void?> {
    private val fragment: VerifyEmailFragment
    constructor(fragment: VerifyEmailFragment) {
        this.fragment = fragment
    }

    override fun onError(code: ServiceErrorType, reason: String?) {
        Handler(Looper.getMainLooper()).post {
            showWrongCode()
        }
    }

    override fun onSuccess(data: Void?) {
        // This call is not posted, so login starts on whichever thread delivers the result. The
        // verify button keeps its progress until the navigation actions hide it.
        VerifyEmailFragment.loginWithType(fragment, LoginType.PHONE_NUMBER)
    }

    private fun showWrongCode() {
        VerifyEmailFragment.hideProgress(fragment)
        AppUtils.showLongToast(fragment.getString(R.string.code_verify_wrong))
    }
}
