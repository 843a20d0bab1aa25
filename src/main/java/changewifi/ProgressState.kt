/*
 * Events emitted during a provisioning run; SavedCount carries the number saved.
 */
package changewifi

sealed class  ProgressState(){

    object Saved:ProgressState()
    object Finished:ProgressState()
    object Scanning:ProgressState()

    class SavedCount(val count:Int):ProgressState()
}
