/*
 * Holds one device being added, with its current DeviceSetupStep, and sorts that step into error,
 * done or pending.
 */
package app.cyvonex

import com.torronex.bean.Device

class DeviceItem {
    var state: DeviceSetupStep = DeviceSetupStep.CheckDeviceExist
    var device: Device? = null

    fun isError(): Boolean {
        return when (state) {
            DeviceSetupStep.SaveDeviceToCloudError,
            DeviceSetupStep.SendT2400Error,
            DeviceSetupStep.ServiceCheckDeviceExistError,
            DeviceSetupStep.TimeOut,
            DeviceSetupStep.DeviceExistOtherAccount,
            DeviceSetupStep.ConnectTCPError -> {
                true
            }
            else -> {
                false
            }
        }
    }

    /**
     * DeviceExist counts as done, not as an error, so an already-registered device ends its flow
     * like a successful cloud save.
     */
    fun isDone(): Boolean {
        return when (state) {
            DeviceSetupStep.SaveDeviceToCloudSuccess,
            DeviceSetupStep.DeviceExist -> {
                true
            }
            else -> {
                false
            }
        }
    }


    /**
     * Pending is whatever is neither done nor error: exactly CheckDeviceExist, ConnectTCP,
     * SendT2400 and SaveDeviceToCloud.
     */
    fun isPending(): Boolean {
        return !(isDone() || isError())
    }
}
