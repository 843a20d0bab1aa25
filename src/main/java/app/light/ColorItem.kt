package app.light

import app.color.KelvinTemp

/**
 * One step of a colour list (ColorListCommand): a colour (type 0, hue, saturation and value as
 * numbers 0..255) or a white (type 1, a KelvinTemp), shown for time.
 */
class ColorItem(val type: Int, val hsv: Hsv, val kelvinTemp: KelvinTemp, val time: Int) {

    class Hsv(val values: IntArray = IntArray(3))

    /**
     * The type byte, the three colour bytes or the KelvinTemp's three bytes, then the time byte.
     */
    fun toBytes(): ByteArray {
        val body = if (type == 0) ByteArray(3) { hsv.values[it].toByte() } else kelvinTemp.toBytes()
        return byteArrayOf(type.toByte()) + body + byteArrayOf(time.toByte())
    }
}
