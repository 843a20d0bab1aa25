package app.base2

/**
 * Interface to handle events, providing a method to handle custom objects.
 */
interface EventHandler2 {
    /**
     * Called when the view model emits an event.
     */
    fun onEvent(event: Any)
}
