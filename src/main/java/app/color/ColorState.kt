package app.color

import android.graphics.Color

/**
 * A light colour as Android HSV: hue 0..360, saturation and value 0..1. The Int constructor
 * takes the stored scale, saturation and brightness 0..255.
 */
class ColorState(val hsv: FloatArray = floatArrayOf(0f, 0f, 1f)) {

    constructor(hue: Float, saturation: Float, value: Float) : this(floatArrayOf(hue, saturation, value))

    constructor(hue: Int, saturation: Int, brightness: Int) :
            this(hue.toFloat(), saturation / 255f, brightness / 255f)

    fun toColor(): Int = Color.HSVToColor(hsv)
}
