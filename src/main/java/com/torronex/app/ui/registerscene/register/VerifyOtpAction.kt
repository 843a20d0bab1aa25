/*
 * Validates and submits the code typed into the six fields; the verify button runs it.
 */
package com.torronex.app.ui.registerscene.register

import app.mesh.AppUtils
import com.torronex.myhue.R

class VerifyOtpAction(private val fragment: VerifyEmailFragment) : () -> Unit {
    override fun invoke() {
        submitOtp()
    }

    private fun submitOtp() {
        fragment.hideKeyboard()

        val input1 = fragment.binding.input1Edit.text.toString()
        val input2 = fragment.binding.input2Edit.text.toString()
        val input3 = fragment.binding.input3Edit.text.toString()
        val input4 = fragment.binding.input4Edit.text.toString()
        val input5 = fragment.binding.input5Edit.text.toString()
        val input6 = fragment.binding.input6Edit.text.toString()

        // Only emptiness is checked. Any empty field stops here with a toast, and no progress is
        // shown.
        if (input1.isEmpty() || input2.isEmpty() || input3.isEmpty() || input4.isEmpty() || input5.isEmpty() || input6.isEmpty()) {
            AppUtils.showLongToast(fragment.getString(R.string.require_full_otp_code))
            return
        }

        // Joins the fields in order, so 1, 2, 3, 4, 5, 6 becomes "123456".
        val code = String.format("%s%s%s%s%s%s", input1, input2, input3, input4, input5, input6)

        // Progress is shown before the async submit and stays until a wrong-code callback or the
        // navigation actions hide it.
        VerifyEmailFragment.showProgress(fragment)
        AppUtils.runAsync(SubmitOtpAction(fragment, code))
    }
}
