/*
 * Runnable that calls the view model's callback onComplete, doing nothing when none is set.
 */
package garvemex.progress

class PostScanCallback(
    private val viewModel: MeshDeviceViewModel
) : Runnable {

    override fun run() {
        val callback = viewModel.callback
        callback?.onComplete()
    }
}
