/*
 * Hands each colour the view model emits to the fragment's animated colour transition.
 */
package com.torronex.app.ui.groupscene.dance

class ColorObserver(private val fragment: DanceFragment) : (Int) -> Unit {

    override fun invoke(color: Int) {

        applyColor(color)
    }

    private fun applyColor(color: Int) {

        fragment.animateColorTo(color)
    }
}
