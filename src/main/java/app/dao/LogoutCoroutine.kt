/*
 * Runs LogoutTask for this DataManager through AppUtils.runSafely.
 */
package app.dao

import app.mesh.AppUtils

internal fun DataManager.logoutCoroutine(clearDevice: Boolean) {
    AppUtils.runSafely(LogoutTask(this, clearDevice))
}
