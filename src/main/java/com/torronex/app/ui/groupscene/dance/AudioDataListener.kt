/*
 * Records the time of each audio sample batch in the fragment's startTime and ignores the samples.
 */
package com.torronex.app.ui.groupscene.dance

import app.dance.DanceController

class AudioDataListener(private val fragment: DanceFragment) : DanceController.SampleListener {

    override fun onSamples(data: ShortArray, start: Int, count: Int) {

        fragment.startTime = System.currentTimeMillis()
    }
}
