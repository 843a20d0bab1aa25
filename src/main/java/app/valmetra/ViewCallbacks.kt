/*
 * Declares retry and data-changed hooks that a view can implement.
 */
package app.valmetra

interface ViewCallbacks {
    fun onRetry()
    fun onDataChanged()
}
