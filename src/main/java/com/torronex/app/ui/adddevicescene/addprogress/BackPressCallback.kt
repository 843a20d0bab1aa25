package com.torronex.app.ui.adddevicescene.addprogress

import androidx.activity.OnBackPressedCallback

/**
 * Starts enabled; it is left out while the fragment is stopped, and removed in onDetach.
 */
class BackPressCallback : OnBackPressedCallback(true) {
    // Consumes back presses so the user cannot leave while pairing runs.
    override fun handleOnBackPressed() {}
}
