/*
 * Blocks the calling thread five seconds, the gap between PollLoop's status requests.
 */
package garvemex.progress

object PauseAction : () -> Unit {

    override fun invoke() {
        Thread.sleep(5000)
    }
}
