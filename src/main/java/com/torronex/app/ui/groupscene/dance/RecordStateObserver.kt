/*
 * On every recording-state change from the view model, shows the stop icon on the record button
 * while recording and the recorder icon otherwise, so the button matches its toggle action.
 */
package com.torronex.app.ui.groupscene.dance

import android.widget.ImageButton
import com.torronex.myhue.R
import app.core.ViewIds

class RecordStateObserver(private val fragment: DanceFragment) : (Boolean) -> Unit {

    override fun invoke(b: Boolean) {

        updateRecordButton(b)
    }

    private fun updateRecordButton(b: Boolean) {

        if (b) {
            fragment.rootView.findViewById<ImageButton>(ViewIds.recordButton).setBackgroundResource(R.drawable.ic_recorder_stop)
        } else {
            fragment.rootView.findViewById<ImageButton>(ViewIds.recordButton).setBackgroundResource(R.drawable.ic_recorder)
        }
    }
}
