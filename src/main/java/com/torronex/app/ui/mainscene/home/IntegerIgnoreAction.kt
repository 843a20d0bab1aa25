/*
 * Callback that accepts a nullable Int and does nothing with it.
 */
package com.torronex.app.ui.mainscene.home

object IntegerIgnoreAction: Function1<Int?, Unit> {
    override fun invoke(integer: Int?) {
    }
}
