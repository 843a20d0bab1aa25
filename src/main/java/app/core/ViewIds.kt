package app.core

import com.torronex.myhue.R

/**
 * The views the screens look up by role rather than by their layout id; each name is the id of
 * that view in the screen's layout.
 */
object ViewIds {
    // Home (fragment_mainscene_home): the edit bar shown while groups are selected, and its buttons.
    val editPanel = R.id.toolbar_holder_home
    /** Rename: only for a single selected group. */
    val extraActionButton = R.id.home_nav_edit
    val primaryActionButton = R.id.home_nav_move
    val secondaryActionButton = R.id.home_nav_delete
    val topPanel = R.id.top_info
    val dragTopLayout = R.id.top_info_holder
    /** Delete location: hidden for the default location. */
    val nonDefaultLocationButton = R.id.home_loc_delete

    // Info tab (fragment_mainscene_info).
    val webView = R.id.info_web_view

    // Group sheet's dance tab (fragment_groupscene_dance): the ids its binding maps for these views.
    val idleLayout = R.id.layout_select
    val recordModeButton = R.id.record_speaker_btn
    val playModeButton = R.id.play_file_btn
    val recordModeLayout = R.id.layout_recorder
    val recordButton = R.id.record_button
    val stopRecordButton = R.id.layout_recorder_back_btn
    val connectionStatusLayout = R.id.counter_device_recorder_text_layout
    val connectionStatusIcon = R.id.counter_device_recorder_text_check_icon
    val connectedDeviceText = R.id.counter_device_recorder_text
    val playModeLayout = R.id.layout_player
    val playButton = R.id.group_play_music_btn
    val prevButton = R.id.group_prev_music_btn
    val nextButton = R.id.group_next_music_btn
    val stopButton = R.id.layout_player_back_btn
    val progressSeekBar = R.id.dance_progress_bar
    val visualizer = R.id.dance_visualizer
    val colorView = R.id.color_watch
}
