/*
 * Two scan states as singleton objects, so a when expression can cover both.
 */
package garvemex.progress

sealed class ScanState {
    object Scanning : ScanState()
    object Stopped : ScanState()
}
