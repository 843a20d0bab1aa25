/*
 * Names provisioning outcomes, each carrying a fixed integer code from 0 to 9.
 */
package provisioning

enum class ProvisionResultCode(val value: Int) {
	UnDefine(0),
	DeviceExist(1),
	InsertDB(2),
	ConnectAWS(3),
	IncorrectAPWifi(4),
	PhysicIDNotFound(5),
   TimeoutForEZMode(6),
   TimeoutChangeWifiInAPMode(7),
   CheckDeviceStatusFailed(8),
   DeviceAdded(9),
}
