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
}
