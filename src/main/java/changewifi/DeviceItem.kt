/*
 * Pairs a device with its provisioning state, starting at SendWifiInfo.
 */
package changewifi

import com.torronex.bean.Device

class DeviceItem{

    var device:Device? = null

    var state: ResultUnwrapper = ResultUnwrapper.SendWifiInfo
}
