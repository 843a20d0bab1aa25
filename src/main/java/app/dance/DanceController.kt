package app.dance

import android.graphics.Color
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import app.base2.BaseViewModel
import app.color.ColorState
import app.mesh.AppUtils
import app.mesh.command.HslLightCommand
import com.torronex.bean.GroupWrapper

/**
 * The dance mode of the group sheet: it reads the sound (the microphone, 44.1 kHz mono 16-bit)
 * into a window of bufferSize samples, and once threshold windows have been read it turns their
 * loudness into a colour (hue moving with each beat, brightness with the level), which it shows
 * through colorLiveData and sends to the lights of the group.
 */
class DanceController : BaseViewModel() {

    /** Told of each block of samples as it is read. */
    interface SampleListener {
        fun onSamples(data: ShortArray, start: Int, count: Int)
    }

    val bufferSize = 4096
    val threshold = 2
    val buffer = ShortArray(bufferSize)

    val colorLiveData = MutableLiveData<Int>()
    val recordingState = MutableLiveData(false)
    var sampleListener: SampleListener? = null
    var group: GroupWrapper? = null

    /** The song player of the play mode (playerv2, on its native library). */
    val player: com.torronex.playerv2.Player? by lazy { com.torronex.playerv2.Player.getInstance() }

    private var recorder: AudioRecord? = null
    private var reader: Thread? = null
    @Volatile
    private var running = false
    private var hue = 0f
    private val colorState = ColorState()

    init {
        dispatcher.danceController = this
    }

    fun startRecording() {
        AppUtils.runSafely {
            if (running) return@runSafely
            val minSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)
            val record = AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, maxOf(minSize, bufferSize * 2))
            try {
                record.startRecording()
            } catch (e: Exception) {
                record.release()
                throw e
            }
            recorder = record
            running = true
            recordingState.value = true
            reader = Thread { readLoop(record) }.apply { start() }
        }
    }

    private fun readLoop(record: AudioRecord) {
        var windows = 0
        var sum = 0.0
        var count = 0
        while (running) {
            val read = record.read(buffer, 0, bufferSize)
            if (read <= 0) {
                Thread.sleep(10)
                continue
            }
            sampleListener?.onSamples(buffer, 0, read)
            for (i in 0 until read) sum += buffer[i].toDouble() * buffer[i]
            count += read
            if (++windows >= threshold) {
                onLevel(Math.sqrt(sum / count) / Short.MAX_VALUE)
                windows = 0
                sum = 0.0
                count = 0
            }
        }
    }

    /** A level of 0..1 (the RMS of the last windows) becomes the next colour. */
    private fun onLevel(level: Double) {
        val value = level.coerceIn(0.0, 1.0).toFloat()
        if (value > 0.05f) hue = (hue + 360f * value) % 360f
        colorState.setHsv(floatArrayOf(hue, 1f, maxOf(value, 0.1f)))
        val color = Color.HSVToColor(colorState.hsv)
        Handler(Looper.getMainLooper()).post { colorLiveData.value = color }
        group?.let { dispatcher.sendGroupMessageDefault(it, HslLightCommand(dispatcher.userAppKey, colorState, false)) }
    }

    fun stopRecording() {
        AppUtils.runSafely {
            running = false
            reader?.join(500)
            reader = null
            recorder?.let {
                it.stop()
                it.release()
            }
            recorder = null
            recordingState.value = false
        }
    }

    /** Stops whatever drives the lights. */
    fun stopDance() = stopRecording()

    fun stop() = stopDance()

    companion object {
        const val SAMPLE_RATE = 44100
    }
}
