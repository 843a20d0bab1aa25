package app.mesh.command

/**
 * A command for a Bluetooth mesh light that is not reached directly: it is sent as JSON (Gson,
 * the subclasses' @SerializedName fields) to the hub light that bridges to the mesh.
 */
abstract class BleMeshCommand
