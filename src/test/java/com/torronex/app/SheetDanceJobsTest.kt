/*
 * Drives the group sheet's dance tab end to end. The test opens the tab and grants the microphone
 * permission. It feeds a synthetic tone through Robolectric's AudioRecord shadow and starts
 * recording. It waits until both lights share a non-zero hue, then stops and checks that the hue
 * no longer changes.
 */
package com.torronex.app

import android.Manifest
import android.view.View
import com.torronex.app.ui.groupscene.dance.DanceFragment
import com.torronex.myhue.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import kotlin.math.sin

/** The group sheet's dance tab, in microphone mode, turns the sound it hears into the group's colour. */
@RunWith(RobolectricTestRunner::class)
class SheetDanceJobsTest : SheetJobsUiTest() {

    /** A loud tone at the microphone, read at the pace a real one gives samples. */
    private val tone = object : ShadowAudioRecord.AudioRecordSource {
        // Sample counter kept across reads, so each buffer continues the sine where the last one
        // ended.
        var t = 0
        override fun readInShortArray(data: ShortArray, offset: Int, size: Int, blocking: Boolean): Int {
            // Sleeps as long as the samples would take at 44100 per second: 4410 samples cost 100
            // ms.
            Thread.sleep(size * 1000L / 44100)
            for (i in 0 until size) data[offset + i] = (20000 * sin(2 * Math.PI * 440 * t++ / 44100)).toInt().toShort()
            return size
        }
    }

    @Test
    fun danceFollowsTheMicrophone() {
        val activity = twoLights("dance@example.com")
        val (a, b) = devices()
        val sheet = groupSheet(activity)
        MeshSteps.tap(sheet.findViewById(R.id.c_item_rest_4))
        Screen.waitFor("the dance tab") { Screen.shown<DanceFragment>(activity) != null }
        val dance = Screen.shown<DanceFragment>(activity)!!.requireView()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // Both the permission and the tone source are in place before the record button is tapped.
        ShadowAudioRecord.setSource(tone)
        MeshSteps.tap(dance.findViewById(R.id.record_speaker_btn))
        Screen.waitFor("the microphone mode") { dance.findViewById<View>(R.id.layout_recorder).visibility == View.VISIBLE }
        MeshSteps.tap(dance.findViewById(R.id.record_button))
        Screen.waitFor("the lights take the sound's colour") {
            light(a.meshAddress).hue != 0 && light(a.meshAddress).saturation > 0 && light(b.meshAddress).hue == light(a.meshAddress).hue
        }
        MeshSteps.tap(dance.findViewById(R.id.record_button))
        // Read right after the stop tap. 500 ms after the recording state turns false, the hue
        // must still be this value, so no colour change follows the stop.
        val hue = light(a.meshAddress).hue
        Screen.waitFor("the dance stopped") { Screen.shown<DanceFragment>(activity)!!.viewModel.recordingState.value == false }
        Thread.sleep(500)
        assertEquals(hue, light(a.meshAddress).hue)
    }
}
