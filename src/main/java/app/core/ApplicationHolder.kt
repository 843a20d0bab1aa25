/*
 * Shares the application instance; assign it before any read, or access throws.
 */
package app.core

import com.torronex.app.HueApplication

object ApplicationHolder {

    lateinit var application: HueApplication

}
