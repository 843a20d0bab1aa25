package com.torronex.app.ui.registerscene.register

import android.graphics.Color
import com.github.razir.progressbutton.h_2
import com.torronex.myhue.R

/**
 * Style block handed to the progress call in showProgressButton on the verify button.
 */
class ProgressStyleAction : (h_2) -> Unit {
    override fun invoke(params: h_2) {
        params.f(R.string.loading)
        params.n(Color.WHITE)
    }
}
