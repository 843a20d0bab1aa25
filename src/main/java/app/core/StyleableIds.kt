package app.core

import com.torronex.myhue.R

/**
 * The attributes the colour pickers read, in the index order their constructors use.
 */
object StyleableIds {
    @JvmField
    val COLOR_PICKER = intArrayOf(R.attr.colorPickerHue, R.attr.colorPickerPower,
        R.attr.colorPickerSaturation, R.attr.colorPickerValue)

    @JvmField
    val TempColorPicker = intArrayOf(R.attr.tempPickerTemperature, R.attr.tempPickerBrightness,
        R.attr.tempPickerPower)
}
