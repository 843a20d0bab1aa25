package com.torronex.app.ui.groupscene.dance

import android.widget.ImageButton
import com.torronex.myhue.R
import app.core.ViewIds

/**
 * Called on every isPlaying change. True sets the ic_pause background, false sets the play background.
 */
class PlayStateObserver(private val fragment: DanceFragment) : (Boolean) -> Unit {

    override fun invoke(b: Boolean) {

        updatePlayButton(b)
    }

    private fun updatePlayButton(b: Boolean) {

        if (b) {
            fragment.rootView.findViewById<ImageButton>(ViewIds.playButton).setBackgroundResource(R.drawable.ic_pause)
        } else {
            fragment.rootView.findViewById<ImageButton>(ViewIds.playButton).setBackgroundResource(R.drawable.ic_media_play)
        }
    }
}
