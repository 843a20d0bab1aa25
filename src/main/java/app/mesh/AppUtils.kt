/*
 * Stateless helpers for device checks, time arithmetic, input validation, QR and gradient bitmaps,
 * toasts and map lookups. Many of them wrap their work in runSafely, so a thrown Exception goes to
 * logError and the helper returns the default it set before the block. Toasts are posted to the
 * main looper, so any thread may call them.
 */
package app.mesh

import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.location.LocationManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Base64
import android.view.WindowManager
import android.widget.Toast
import androidx.core.location.LocationManagerCompat
import app.color.ColorState
import app.core.ApplicationHolder
import app.ui.ScreenUtils
import app.util.TimeFormat
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter
import com.torronex.app.ui.common.view.TempColorPicker
import com.torronex.bean.EvsaRex
import com.torronex.myhue.R
import java.io.ByteArrayOutputStream
import java.util.Calendar
import java.util.Date
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor

object AppUtils {

    /**
     * On Android P and later, asks the location manager whether location is on; on older versions
     * it always reports true.
     */
    fun isLocationEnabled(): Boolean {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val locationManager = ApplicationHolder.application.applicationContext.getSystemService(
                LocationManager::class.java)
            return locationManager != null && LocationManagerCompat.isLocationEnabled(locationManager)
        }
        return true
    }

    /**
     * Returns true only if fetching the location service and casting it to LocationManager
     * finishes without throwing.
     */
    fun isLocationServiceAvailable(): Boolean {
        var ok = false
        AppUtils.runSafely {
            val locationManager = ApplicationHolder.application.applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            ok = true
        }
        return ok
    }

    /**
     * Example: 3725 seconds gives 1 hour, 2 minutes and 5 seconds, formatted as 01:02:05.
     */
    fun formatDuration(durationInSeconds: Long): String {
        val hours = durationInSeconds / 3600
        val minutes = (durationInSeconds % 3600) / 60
        val seconds = durationInSeconds % 60
        return String.format("%02d:%02d:%02d", hours, minutes, seconds)
    }

    /**
     * 3725 splits into getHours 1, getMinutes 2 and getSeconds 5, and toTotalSeconds(1, 2, 5)
     * gives 3725 back.
     */
    fun getHours(totalSeconds: Int): Int = totalSeconds / 3600

    fun getMinutes(totalSeconds: Int): Int = totalSeconds % 3600 / 60

    fun getSeconds(totalSeconds: Int): Int = totalSeconds % 3600 % 60

    fun toTotalSeconds(hours: Int, minutes: Int, seconds: Int): Int {
        return hours*3600+minutes*60+seconds
    }

    @JvmStatic
    fun logError(error: Exception) {
        error.message
    }

    /**
     * Reads a boolean resource, so the answer follows the resource qualifiers of the current
     * configuration; a failed lookup gives false.
     */
    fun isTablet(): Boolean {
        var tablet = false
        runSafely {
            tablet = ApplicationHolder.application.resources.getBoolean(R.bool.isTablet)
        }
        return tablet
    }

    fun isBluetoothEnabled(): Boolean {
        return BluetoothAdapter.getDefaultAdapter().isEnabled
    }

    /**
     * Null, empty or whitespace-only input is false; otherwise the trimmed text must match the
     * Android email pattern.
     */
    fun isValidEmail(target: String?): Boolean {
        return target?.trim()?.let {
            if (it.isNotEmpty()) {
                android.util.Patterns.EMAIL_ADDRESS.matcher(it).matches()
            } else {
                false
            }
        } ?: false
    }

    /**
     * Numbers starting with +84 are kept, ones starting with 84 get a plus, and any other has its
     * first character replaced by +84, so 0912345678 becomes +84912345678. An empty string makes
     * substring throw, and runSafely then leaves the input unchanged.
     */
    fun normalizePhoneNumber(phone: String): String {
        var result = phone
        runSafely {
            result = when {
                phone.startsWith("+84") -> phone
                phone.startsWith("84") -> "+$phone"
                else -> "+84${phone.substring(1, phone.length)}"
            }
        }
        return result
    }

    /**
     * A null source yields an empty list; matching items keep their order.
     */
    fun <T> filter(src: List<T>?, predicate: (T) -> Boolean): List<T> {
        val arr = arrayListOf<T>()
        src?.forEach { item ->
            if (predicate(item)) {
                arr.add(item)
            }
        }
        return arr
    }
    /**
     * run is the Kotlin scope function here, so this starts a new thread for block and returns at
     * once.
     */
    fun runAsync(block: () -> Unit) {
        Thread(block).run {
            start()
        }
    }

    fun isValidPassword(password: String): Boolean {
        return password.length >= 6
    }

    /**
     * Encodes uid as a 200 by 200 QR code in UTF-8, painting set modules black and the rest white.
     * If encode throws, null comes back because the bitmap is only created after encoding
     * succeeds.
     */
    fun generateQrCode(uid: String): Bitmap? {
        var bitMatrix: BitMatrix? = null
        var bitmap: Bitmap? = null
        val writer = QRCodeWriter()
        AppUtils.runSafely {
            val hintMap = mapOf(EncodeHintType.CHARACTER_SET to "utf-8")
            bitMatrix = writer.encode(uid, BarcodeFormat.QR_CODE, 200, 200, hintMap)
            bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.RGB_565)
            for (x in 0 until 200) {
                for (y in 0 until 200) {
                    bitmap?.setPixel(x, y, if (bitMatrix!![x, y]) Color.BLACK else Color.WHITE)
                }
            }
        }
        return bitmap
    }

    /**
     * Compresses to PNG, where the quality argument is ignored, and returns Base64 text using the
     * DEFAULT flags, which wrap lines.
     */
    fun bitmapToBase64(bitmap: Bitmap): String {
        val byteArrayOutputStream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
        val byteArray = byteArrayOutputStream.toByteArray()
        return Base64.encodeToString(byteArray, Base64.DEFAULT)
    }

    fun executeAsync(mainExecutor: Executor, block: () -> Unit) {
        mainExecutor.execute(block)
    }

    /**
     * Linear scan that returns the key of the first entry the checker accepts against the given
     * value, or null when none matches.
     */
    fun <K, V> findKey(map: ConcurrentHashMap<K, V>, value: V, checker: (V, V) -> Boolean): K? {
        for (entry in map.entries) {
            if (checker(entry.value, value)) {
                return entry.key
            }
        }
        return null

    }

    /**
     * Removes only the first matching key that findKey finds; other entries holding an equal value
     * stay.
     */
    fun <K, V> removeValue(map: ConcurrentHashMap<K, V>, value: V, checker: (V, V) -> Boolean) {
        findKey(map, value, checker).let {
            if (it != null) {
                map.remove(it)
            }
        }

    }

    fun showLongToast(message: String?) {
        Handler(Looper.getMainLooper()).post {
            AppUtils.runSafely {
                Toast.makeText(ApplicationHolder.application.applicationContext, message, Toast.LENGTH_LONG).show()
            }
        }
    }

    fun showShortToast(message: String?) {
        Handler(Looper.getMainLooper()).post {
            AppUtils.runSafely {
                Toast.makeText(ApplicationHolder.application.applicationContext, message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Calendar.getInstance uses the device's default time zone, and each part is formatted by
     * TimeFormat.
     */
    fun formatTime(timeStamp: Date): String {
        val cl = Calendar.getInstance()
        cl.time = timeStamp
        return TimeFormat.formatHour(cl.get(Calendar.HOUR_OF_DAY)) + ":" + TimeFormat.formatMinute(
            cl.get(
                Calendar.MINUTE
            )
        )
    }

    /**
     * Returns 0 if reading the calendar fails, which cannot be told apart from midnight.
     */
    fun getHour(timeStamp: Date): Int {
        var hour = 0
        AppUtils.runSafely {
            val cl = Calendar.getInstance()
            cl.time = timeStamp
            hour = cl.get(Calendar.HOUR_OF_DAY)
        }
        return hour
    }

    fun getMinute(timeStamp: Date): Int {
        var minute = 0
        AppUtils.runSafely {
            val cl = Calendar.getInstance()
            cl.time = timeStamp
            minute = cl.get(Calendar.MINUTE)
        }
        return minute
    }

    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getAndroidId(): String = Settings.Secure.getString(ApplicationHolder.application.contentResolver, Settings.Secure.ANDROID_ID)

    fun setKeepScreenOn(screenOn: Boolean, activity: Activity) {
        runSafely {
            if (screenOn) {
                activity.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
            else {
                activity.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        }
    }

    /**
     * Catches Exception only, so Errors still propagate; the caught exception is handed to
     * logError.
     */
    fun runSafely(block: () -> Unit) {
        try {
            block()
        }
        catch (e: Exception) {
            logError(e)
        }
    }

    /**
     * After trimming, accepts a prefix of +84, 84 or 0, then one of the digits 3, 5, 7, 8 or 9,
     * then exactly eight digits; 0912345678 passes.
     */
    fun isValidPhone(phone: String?): Boolean {
        return phone?.trim()?.let {
            if (it.isNotEmpty()) {
                val regex =
                    "(^(((\\+84)|84)|0)[3|5|7|8|9])([0-9]{8})$".toRegex()
                it.matches(regex)
            } else {
                false
            }
        } ?: false
    }

    fun generateUuid() = UUID.randomUUID().toString().lowercase()

    /**
     * Builds a top-left to bottom-right gradient from the colors of EvsaRex entries. It returns
     * null for fewer than two entries, or when a needed field is null and the loop throws. With
     * more than two entries the last one is left out, so four entries give three colors, while two
     * entries give two.
     */
    fun createEffectDrawable(dataList: List<EvsaRex>): Drawable? {
        var drawable: GradientDrawable? = null
        if (dataList.size >= 2) {
            runSafely {
                val colorStart = IntArray(if (dataList.size > 2) {dataList.size -1} else {dataList.size})
                for (i in colorStart.indices) {
                    val item = dataList[i] as EvsaRex
                    // light mode 0 uses hue/saturation/brightness, 1 uses color temperature
                    when (item.lightMode) {
                        0 -> colorStart[i] = ColorState(item.h!!.toInt(), item.s!!.toInt(), item.brightness!!.toInt()).toColor()
                        // Mode 0 passes brightness through unchanged, while mode 1 divides it by
                        // 2.55, so 255 becomes 100. An entry with any other mode leaves its color
                        // slot at 0.
                        1 -> colorStart[i] = TempColorPicker.colorForTemperature(item.kTemp!!.toInt(), (item.brightness!!.toInt()/2.55f).toInt())
                    }
                }
                drawable = GradientDrawable(GradientDrawable.Orientation.TL_BR, colorStart)
                drawable?.let {
                    it.setSize(256, 256)
                    it.cornerRadius = ScreenUtils.dpToPx(10f)
                }
            }
        }
        return drawable
    }
}
