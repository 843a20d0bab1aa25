/*
 * Turns effect step records into timed colors and appends them to a list the caller owns. Each
 * EvsaRex step is read by its light mode: mode 0 becomes an HSB color and mode 1 a Kelvin
 * temperature, each paired with the step's timestamp. The list is appended to and never cleared,
 * so invoking twice adds every step twice.
 */
package app.dao

import app.color.ColorState
import app.color.KelvinTemp
import app.color.TimedColor
import com.torronex.bean.EvsaRex

/**
 * Build effect step
 */
internal class BuildEffectStepsAction(
    private val steps: List<Any>,
    private val timedColors: ArrayList<TimedColor>,
) : Function0<Unit> {
    /**
     * Build effect step
     */
    private fun buildEffectSteps() {
        // Entries that are not EvsaRex are skipped, and output keeps the input order.
        for (o in steps) {
            if (o is EvsaRex) {
                val step = o
                val lightMode = step.lightMode
                // A null light mode, or any value other than 0 or 1, matches neither branch, so
                // that step adds nothing.
                when {
                    // light mode 0: hue, saturation and brightness
                    lightMode != null && lightMode.toInt() == 0 -> {
                        val color = ColorState()
                        color.setHsb(
                            step.h.toInt(),
                            step.s.toInt(),
                            step.brightness.toInt()
                        )
                        timedColors.add(TimedColor(color, step.timestamp.toInt()))
                    }
                    // light mode 1: color temperature
                    lightMode != null && lightMode.toInt() == 1 -> {
                        val kelvinTemp = KelvinTemp()
                        // Brightness is divided by 2.55 here, while the HSB branch passes it
                        // unscaled. For example, 255 becomes 100.0 and 51 becomes 20.0.
                        kelvinTemp.setTemperature(
                            step.kTemp.toInt(),
                            step.brightness.toInt() / 2.55f
                        )
                        timedColors.add(TimedColor(kelvinTemp, step.timestamp.toInt()))
                    }
                }
            }
        }
    }

    override fun invoke() {
        buildEffectSteps()
    }
}
