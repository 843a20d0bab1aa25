/*
 * Callback that receives a loaded list of device logs.
 */
package app.dao

import com.torronex.bean.DeviceLog

/**
 * 接收设备日志列表的接口。
 */
interface DeviceLogListener {
    fun onDeviceLogsLoaded(logs: List<DeviceLog>)
}
