/*
 * Names each step and outcome of adding one device, from the existence check through TCP, T2400
 * and cloud save, each with a private number.
 */
package app.cyvonex

enum class DeviceSetupStep(private val code: Int) {
    CheckDeviceExist(1),
    DeviceExist(2),
    ServiceCheckDeviceExistError(3),
    ConnectTCP(4),
    ConnectTCPError(5),
    SendT2400(6),
    SendT2400Error(7),
    SaveDeviceToCloud(8),
    SaveDeviceToCloudSuccess(9),
    SaveDeviceToCloudError(10),
    DeviceExistOtherAccount(11),
    TimeOut(12),
}
