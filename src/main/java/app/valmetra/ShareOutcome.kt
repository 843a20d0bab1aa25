/*
 * This is the result of a share attempt: it is either failure or success.
 */
package app.valmetra

sealed class ShareOutcome{
    object ShareFailure:ShareOutcome()
    object ShareSuccess:ShareOutcome()
}
