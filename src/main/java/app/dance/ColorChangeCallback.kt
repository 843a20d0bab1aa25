package app.dance

/**
 * Told by the group sheet when another tab replaces the dance tab, so the dance mode can stop
 * driving the lights' colour.
 */
interface ColorChangeCallback {
    fun onColorChanged()
}
