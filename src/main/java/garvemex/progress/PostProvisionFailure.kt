/*
 * Runnable that reports ScanState.Stopped to the view model after a provisioning failure.
 */
package garvemex.progress

class PostProvisionFailure(
    private val viewModel: MeshDeviceViewModel
) : Runnable {

    override fun run() {
        viewModel.sendEvent(ScanState.Stopped)
    }
}
