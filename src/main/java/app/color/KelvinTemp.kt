package app.color

/**
 * A white light's colour temperature (two bytes, kelvin) and brightness (one byte), within the
 * lights' range of minKelvin..maxKelvin.
 */
class KelvinTemp() {
    var temperature = 0
    var brightness = 0
    var minKelvin = 2700f
    var maxKelvin = 6500f

    constructor(temperature: Float, lightness: Float) : this() {
        this.temperature = temperature.toInt()
        this.lightness = lightness
    }

    /**
     * The brightness on the 0..100 scale the controls and mesh commands use.
     */
    var lightness: Float
        get() = brightness * 100f / 255f
        set(value) { brightness = Math.round(value * 255f / 100f) }

    /**
     * Reads the three bytes at offset.
     */
    fun parse(source: ByteArray, offset: Int) {
        temperature = ((source[offset].toInt() and 0xFF) shl 8) or (source[offset + 1].toInt() and 0xFF)
        brightness = source[offset + 2].toInt() and 0xFF
    }

    /**
     * The three bytes that parse reads.
     */
    fun toBytes(): ByteArray = byteArrayOf((temperature shr 8).toByte(), temperature.toByte(), brightness.toByte())
}
