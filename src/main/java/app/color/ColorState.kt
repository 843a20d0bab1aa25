package app.color

import android.graphics.Color

/**
 * A light's colour as three bytes: hue, saturation and brightness, each scaled to 0..255.
 */
class ColorState() {
    var hue = 0
    var saturation = 0
    var brightness = 0

    constructor(hue: Int, saturation: Int, brightness: Int) : this() {
        this.hue = hue
        this.saturation = saturation
        this.brightness = brightness
    }

    /**
     * Reads the three bytes at offset.
     */
    fun parse(source: ByteArray, offset: Int) {
        hue = source[offset].toInt() and 0xFF
        saturation = source[offset + 1].toInt() and 0xFF
        brightness = source[offset + 2].toInt() and 0xFF
    }

    fun toBytes(): ByteArray = byteArrayOf(hue.toByte(), saturation.toByte(), brightness.toByte())

    /**
     * The ARGB colour, with hue mapped onto 0..360 degrees.
     */
    fun toColor(): Int =
        Color.HSVToColor(floatArrayOf(hue * 360f / 255f, saturation / 255f, brightness / 255f))
}
