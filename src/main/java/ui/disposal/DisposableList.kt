/*
 * Keeps disposables and disposes them last-added first, in reverse list order.
 */
package ui.disposal

internal class DisposableList {
  private val disposables: ArrayList<Disposable> = arrayListOf()

  fun dispose() {
    for (i in disposables.lastIndex downTo 0) {
      disposables[i].dispose()
    }
  }
}
