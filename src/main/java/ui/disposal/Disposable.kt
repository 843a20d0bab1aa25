package ui.disposal

/**
 * Something held by a view that must be released when the view is disposed.
 */
interface Disposable {
    fun dispose()
}
