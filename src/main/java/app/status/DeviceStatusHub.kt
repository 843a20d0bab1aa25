/*
 * Routes device, group and location status events through three event sources that are created
 * once, when the object is first initialised. Producers call the dispatch methods, which forward
 * each event to the matching source, and consumers register lifecycle-bound observers through the
 * observe methods. Every call is wrapped in AppUtils.runSafely.
 */
package app.status

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.location.LocationEventBroadcaster
import app.location.LocationEventSource
import app.location.LocationStatus
import app.mesh.AppUtils
import device.event.DeviceEvent
import device.event.DeviceEventBus
import device.event.DeviceEventSource
import group.event.GroupEvent
import group.event.GroupEventDispatcher
import group.event.GroupEventSource

/**
 * 设备状态集合收发处理类
 */
object DeviceStatusHub {

    @JvmStatic
    val deviceService: DeviceEventSource =
        DeviceEventBus()

    @JvmStatic
    val groupService: GroupEventSource =
        GroupEventDispatcher()

    @JvmStatic
    val locationService: LocationEventSource =
        LocationEventBroadcaster()

    /**
     * 发布设备状态
     */
    fun dispatchDeviceStatus(deviceStatusChangeResult: DeviceEvent) {
        // Publishing and observing go through the same deviceService instance, so observers
        // registered through observeDeviceStatus receive these events.
        AppUtils.runSafely {
            deviceService.publish(deviceStatusChangeResult)
        }
    }

    /**
     * 发布分组状态
     */
    fun dispatchGroupStatus(groupStatusChangeResult: GroupEvent) {
        AppUtils.runSafely {
            groupService.post(groupStatusChangeResult)
        }
    }

    /**
     * 发布位置状态
     */
    fun dispatchLocationStatus(locationStatusChangeResult: LocationStatus) {
        AppUtils.runSafely {
            locationService.dispatch(locationStatusChangeResult)
        }
    }

    /**
     * 监听设备状态
     */
    fun observeDeviceStatus(owner: LifecycleOwner, observer: Observer<in DeviceEvent>) {
        AppUtils.runSafely {
            // The observer is tied to the owner's lifecycle through the source's observe method.
            deviceService.observe(owner, observer)
        }
    }

    /**
     * 监听分组状态
     */
    fun observeGroupStatus(owner: LifecycleOwner, observer: Observer<in GroupEvent>) {
        AppUtils.runSafely {
            groupService.observe(owner, observer)
        }
    }

    /**
     * 监听位置状态
     */
    fun observeLocationStatus(owner: LifecycleOwner, observer: Observer<in LocationStatus>) {
        AppUtils.runSafely {
            locationService.observe(owner, observer)
        }
    }
}
