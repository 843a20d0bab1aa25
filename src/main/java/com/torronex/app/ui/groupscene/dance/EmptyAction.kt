/*
 * Stateless no-op callback, passed where a refusal needs no action.
 */
package com.torronex.app.ui.groupscene.dance

object EmptyAction : () -> Unit {

    /**
     * 空动作
     */
    override fun invoke(): Unit {

    }
}
