/*
 * Styles the verify button while it shows progress: its label becomes the loading string and the
 * spinner turns white.
 */
package com.torronex.app.ui.registerscene.register

import android.graphics.Color
import com.github.razir.progressbutton.ProgressParams
import com.torronex.myhue.R

class ProgressStyleAction : (ProgressParams) -> Unit {
    override fun invoke(params: ProgressParams) {
        params.buttonTextRes = R.string.loading
        params.progressColor = Color.WHITE
    }
}
