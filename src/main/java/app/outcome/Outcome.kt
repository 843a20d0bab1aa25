/*
 * A two-state result with no payload, where each case is a singleton object.
 */
package app.outcome

sealed class Outcome {
    object Done : Outcome()
    object Pending : Outcome()
}
