/*
 * Accepts a nullable Int and does nothing; invoke has no body.
 */
package com.torronex.app.ui.mainscene.home

object IntegerNoOpAction : Function1<Int?, Unit> {
    override fun invoke(integer: Int?) {
    }
}
