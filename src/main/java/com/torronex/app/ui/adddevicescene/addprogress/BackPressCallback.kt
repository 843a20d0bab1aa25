package com.torronex.app.ui.adddevicescene.addprogress

import androidx.activity.OnBackPressedCallback

/**
 * Starts enabled, and the fragment removes it in onDetach.
 */
class BackPressCallback : OnBackPressedCallback(true) {
    // Consumes back presses so the user cannot leave while pairing runs.
    override fun handleOnBackPressed() {}
}
