package garvemex.progress

/** Told when a provisioning run of MeshDeviceViewModel is over (every device done or failed). */
interface ProvisionCallback {
    fun onComplete()
}
