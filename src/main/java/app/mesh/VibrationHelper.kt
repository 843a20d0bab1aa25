/*
 * Gives lazily created single-instance access to very short one-shot vibrations at the default
 * amplitude. The vibrator service is fetched once, when the instance is built.
 */
package app.mesh

import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator
import app.core.ApplicationHolder

class VibrationHelper {

    private val vibrator: Vibrator =
        ApplicationHolder.application.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

    fun vibrateShort() {

        vibrator.vibrate(VibrationEffect.createOneShot(15, VibrationEffect.DEFAULT_AMPLITUDE))
    }

    fun vibrateTick() {

        // A 5 ms pulse, a third as long as the 15 ms one in vibrateShort.
        vibrator.vibrate(VibrationEffect.createOneShot(5, VibrationEffect.DEFAULT_AMPLITUDE))
    }

    companion object {

        private var instance: VibrationHelper? = null

        fun getInstance(): VibrationHelper {
            if (instance == null) {
                instance = VibrationHelper()
            }
            return instance!!
        }
    }
}
