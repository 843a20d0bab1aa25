package app.color

import android.graphics.Color

/**
 * A light colour as Android HSV: hue 0..360, saturation and value 0..1. The Int constructor
 * takes the stored scale, saturation and brightness 0..255.
 */
class ColorState(@JvmField val hsv: FloatArray = floatArrayOf(0f, 0f, 1f)) {

    constructor(hue: Float, saturation: Float, value: Float) : this(floatArrayOf(hue, saturation, value))

    constructor(hue: Int, saturation: Int, brightness: Int) :
            this(hue.toFloat(), saturation / 255f, brightness / 255f)

    fun toColor(): Int = Color.HSVToColor(hsv)

    /**
     * Hue, saturation and brightness in the stored scale of the Int constructor (0..360, 0..255,
     * 0..255).
     */
    fun hslValues(): IntArray =
        intArrayOf(Math.round(hsv[0]), Math.round(hsv[1] * 255f), Math.round(hsv[2] * 255f))

    /**
     * Reads the three bytes at offset of a light's status: hue, saturation and brightness, each
     * scaled to 0..255.
     */
    fun parse(source: ByteArray, offset: Int) {
        hsv[0] = (source[offset].toInt() and 0xFF) * 360f / 255f
        hsv[1] = (source[offset + 1].toInt() and 0xFF) / 255f
        hsv[2] = (source[offset + 2].toInt() and 0xFF) / 255f
    }

    /**
     * The three bytes that parse reads.
     */
    fun toBytes(): ByteArray = byteArrayOf(
        Math.round(hsv[0] * 255f / 360f).toByte(),
        Math.round(hsv[1] * 255f).toByte(),
        Math.round(hsv[2] * 255f).toByte()
    )
}
