/*
 * Callback fired after a share completes successfully.
 */
package app.valmetra

interface ShareCompleteListener {

    fun onComplete()
}
