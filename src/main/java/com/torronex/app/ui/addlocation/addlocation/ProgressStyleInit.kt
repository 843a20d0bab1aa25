package com.torronex.app.ui.addlocation.addlocation

import android.graphics.Color
import com.github.razir.progressbutton.ProgressParams
import com.torronex.myhue.R

// Progress style shown on the create button while the location is being saved.
internal val ProgressStyleInit: ProgressParams.() -> Unit = {
    buttonTextRes = R.string.loading
    progressColor = Color.WHITE
}
