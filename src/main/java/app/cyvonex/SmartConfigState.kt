/*
 * A closed set of states: empty, ready and busy singletons, plus a progress state carrying an
 * integer step.
 */
package app.cyvonex

sealed class SmartConfigState {
    object EmptyState : SmartConfigState()
    object ReadyState : SmartConfigState()
    object BusyState : SmartConfigState()
    class ProgressState(val step: Int) : SmartConfigState()
}
