/*
 * Owns a background Handler thread and a string-typed event bus, and turns Telink mesh events into
 * updates on stored devices. Mesh events arrive in onEventHandle, which routes each one to a typed
 * handler and then rebroadcasts it on the app's own bus, so registered listeners run after device
 * state has changed. Status notifications turn on/off, level, lightness and CTL reports into
 * brightness, colour temperature and online flags on Device objects and their connections. Each of
 * those changes is announced through DeviceStatusHub. Network info updates copy the IV index and
 * sequence number into meshInfo and persist them.
 */
package com.torronex.app

import android.app.Application
import android.os.Handler
import android.os.HandlerThread
import app.core.ApplicationHolder
import app.dao.DataManager
import app.device.link.DeviceConnection
import app.device.link.NetworkManager
import app.mesh.AppSettings
import app.mesh.AppUtils
import app.mesh.MeshProvisioner
import app.status.DeviceStatusHub
import com.torronex.bean.Device
import com.torronex.bean.bluetooth.MeshInfo
import com.torronex.bean.bluetooth.OnlineState
import com.torronex.bean.bluetooth.UnitConvert
import com.telink.ble.mesh.core.message.MeshSigModel
import com.telink.ble.mesh.core.message.generic.LevelStatusMessage
import com.telink.ble.mesh.core.message.generic.OnOffStatusMessage
import com.telink.ble.mesh.core.message.lighting.CtlStatusMessage
import com.telink.ble.mesh.core.message.lighting.CtlTemperatureStatusMessage
import com.telink.ble.mesh.core.message.lighting.LightnessStatusMessage
import com.telink.ble.mesh.foundation.Event
import com.telink.ble.mesh.foundation.EventBus
import com.telink.ble.mesh.foundation.EventHandler
import com.telink.ble.mesh.foundation.EventListener
import com.telink.ble.mesh.foundation.event.MeshEvent
import com.telink.ble.mesh.foundation.event.NetworkInfoUpdateEvent
import com.telink.ble.mesh.foundation.event.OnlineStatusEvent
import com.telink.ble.mesh.foundation.event.StatusNotificationEvent
import com.telink.ble.mesh.util.MeshLogger
import device.event.DeviceEvent

open class HueApplication: Application(), EventHandler {

    /**
     * Bound to the looper of the offline check thread started in onCreate; it is null until then,
     * and only this class can replace it.
     */
    var handler: Handler? = null
        private set
    private var eventBus: EventBus<String>? = null
    /**
     * Set from outside; while it is null, onNetworkInfoUpdate only records the sequence number in
     * AppSettings.
     */
    var meshInfo: MeshInfo? = null

    override fun onCreate() {
        super.onCreate()
        ApplicationHolder.application = this

        val offlineCheckThread = HandlerThread("offline check thread")
        // The thread must be started before its looper is read, because an unstarted HandlerThread
        // has no looper to hand to the Handler.
        offlineCheckThread.start()
        handler = Handler(offlineCheckThread.getLooper())
        // Until this runs, eventBus is null and the listener and dispatch methods below silently
        // do nothing.
        eventBus = EventBus()
        DataManager.getInstance().watchWifiScans(this)
    }

    private fun onMeshEvent(event: MeshEvent) {
        AppUtils.runSafely {
            // On mesh disconnect, only connections whose device is Bluetooth mesh are marked
            // offline, and the screens told; other connections keep their state.
            if ("com.telink.ble.mesh.EVENT_TYPE_DISCONNECTED" == event.type) {
                // The connected flag is cleared before the connections are walked, so it is
                // already false when the DeviceConnected events go out.
                MeshProvisioner.isConnected = false
                val manager = DataManager.get()?.deviceManager
                val connections = manager?.connections?.values
                connections?.forEach { conn ->
                    if (conn.device.isDeviceBluetoothMesh()) {
                        conn.setBleMeshOnline(false)
                        DeviceStatusHub.dispatchDeviceStatus(DeviceEvent.DeviceConnected(conn.device))
                    }
                }
            }
        }
    }

    private fun onNetworkInfoUpdate(c: NetworkInfoUpdateEvent) {
        AppUtils.runSafely {
            // The IV index becomes eight upper-case hex digits, zero padded: 26 gives "0000001A".
            meshInfo?.ivIndex = String.format("%08X", c.ivIndex)
            meshInfo?.updateSequenceNumber(c.sequenceNumber)
            AppSettings.getInstance()?.sequenceNumber = c.sequenceNumber
            meshInfo?.let {
                // Saving runs off the event thread through runAsync, passing the same meshInfo
                // instance that was just updated.
                AppUtils.runAsync { DataManager.get()?.saveMeshInfo(it) }
            }
        }
    }

    private fun onOnlineStatus(event: OnlineStatusEvent) {
    }

    private fun onStatusNotification(event: StatusNotificationEvent) {
        AppUtils.runSafely {
            val notificationMessage = event.notificationMessage
            val manager: NetworkManager? = DataManager.get()?.deviceManager
            val connectionsSet = manager?.connections?.values
            // Snapshot of the connection map's values, so the loops below walk a fixed list. With
            // no connections at all, no notification is processed, even for a device that could be
            // found by address.
            val connections = connectionsSet?.toList()
            if (connections != null && connections.isNotEmpty()) {
                val statusMessage = notificationMessage.statusMessage
                if (statusMessage != null) {
                    if (statusMessage is OnOffStatusMessage) {
                        // A completed transition reports its target value, otherwise the present
                        // one is used; every branch below picks its value the same way.
                        val targetOnOff = if (statusMessage.isComplete) {
                            statusMessage.targetOnOff
                        } else {
                            statusMessage.presentOnOff
                        }
                        // The device is looked up by the source mesh address; an unknown address
                        // leaves everything unchanged.
                        val device = DataManager.get()?.getDeviceByMeshAddress(notificationMessage.src)
                        if (device != null) {
                            // Only the first connection whose device id matches is updated below;
                            // any further matches are collected but left alone.
                            val filteredConn = ArrayList<DeviceConnection>()
                            for (connection in connections) {
                                if (connection.device.id == device.id) {
                                    filteredConn.add(connection)
                                }
                            }
                            // Three cases: equal to OFFLINE.st marks the device off the mesh;
                            // equal to ON.st marks it on the mesh and switched on; any other value
                            // marks it on the mesh but switched off.
                            if (targetOnOff == OnlineState.OFFLINE.st) {
                                device.setOnBleMesh(false)
                                DeviceStatusHub.dispatchDeviceStatus(DeviceEvent.DeviceConnected(device))
                                if (filteredConn.isNotEmpty()) {
                                    filteredConn[0].setBleMeshOnline(false)
                                }
                            } else if (targetOnOff == OnlineState.ON.st) {
                                device.setOnBleMesh(true)
                                if (filteredConn.isNotEmpty()) {
                                    filteredConn[0].setBleMeshOnline(true)
                                }
                                DeviceStatusHub.dispatchDeviceStatus(DeviceEvent.DeviceConnected(device))
                                if (!device.isOnStatus) {
                                    device.isOnStatus = true
                                }
                            } else {
                                device.setOnBleMesh(true)
                                DeviceStatusHub.dispatchDeviceStatus(DeviceEvent.DeviceConnected(device))
                                if (filteredConn.isNotEmpty()) {
                                    filteredConn[0].setBleMeshOnline(true)
                                }
                                if (device.isOnStatus) {
                                    device.isOnStatus = false
                                }
                            }
                        }
                    } else if (statusMessage is LevelStatusMessage) {
                        val sourceAddr = notificationMessage.src
                        val targetLevel = if (statusMessage.isComplete) {
                            statusMessage.targetLevel.toInt()
                        } else {
                            statusMessage.presentLevel.toInt()
                        }
                        // One converted value serves both models. For each connection the
                        // lightness element is checked first, then the CTL temperature element, so
                        // if both addresses match, the value becomes brightness and the
                        // temperature check is skipped.
                        val lum = UnitConvert.level2lum(targetLevel.toShort())
                        for (connection in connections) {
                            val device = connection.device
                            // Devices without composition data are skipped before any element
                            // address lookup.
                            if (device.compositionData == null) continue
                            if (device.getTargetEleAdr(MeshSigModel.SIG_MD_LIGHTNESS_S.modelId.toInt()) == sourceAddr) {
                                applyBrightness(device, lum)
                                continue
                            }
                            if (device.getTargetEleAdr(MeshSigModel.SIG_MD_LIGHT_CTL_TEMP_S.modelId.toInt()) == sourceAddr) {
                                applyTemperature(device, lum)
                                continue
                            }
                        }
                    } else if (statusMessage is CtlStatusMessage) {
                        MeshLogger.d("ctl : $statusMessage")
                        val sourceAddr = notificationMessage.src
                        val device = DataManager.get()?.getDeviceByMeshAddress(sourceAddr)
                        if (device != null) {
                            val lightness = if (statusMessage.isComplete) {
                                statusMessage.targetLightness
                            } else {
                                statusMessage.presentLightness
                            }
                            val temp = if (statusMessage.isComplete) {
                                statusMessage.targetTemperature
                            } else {
                                statusMessage.presentTemperature
                            }
                            // A CTL status updates both values, so it sends a DeviceFound event
                            // for brightness and then a DeviceUpdated event for temperature.
                            val lum = UnitConvert.lightness2lum(lightness)
                            applyBrightness(device, lum)

                            val temp100 = UnitConvert.tempToTemp100(temp)
                            applyTemperature(device, temp100)
                        }
                    } else if (statusMessage is LightnessStatusMessage) {
                        val sourceAddr = notificationMessage.src
                        val device = DataManager.get()?.getDeviceByMeshAddress(sourceAddr)
                        if (device != null) {
                            val targetLightness = if (statusMessage.isComplete) {
                                statusMessage.targetLightness
                            } else {
                                statusMessage.presentLightness
                            }
                            val lum = UnitConvert.lightness2lum(targetLightness)
                            applyBrightness(device, lum)
                        }
                    } else if (statusMessage is CtlTemperatureStatusMessage) {
                        val sourceAddr = notificationMessage.src
                        val device = DataManager.get()?.getDeviceByMeshAddress(sourceAddr)
                        device?.let {
                            val targetTemperature = if (statusMessage.isComplete) {
                                statusMessage.targetTemperature
                            } else {
                                statusMessage.presentTemperature
                            }
                            // The percentage from tempToTemp100 is what applyTemperature spreads
                            // over its kelvin range.
                            val lum = UnitConvert.tempToTemp100(targetTemperature)
                            applyTemperature(it, lum)
                        }
                    }
                }
            }
        }
    }

    /** [brightness] is the lamp's percent; a device's brightness is stored on 0..255, as the bars read it. */
    private fun applyBrightness(device: Device, brightness: Int) {
        AppUtils.runSafely {
            // Integer maths truncates: 50 gives 12750 / 100 = 127, and 100 gives 255.
            device.brightness = brightness * 255 / 100
            DeviceStatusHub.dispatchDeviceStatus(DeviceEvent.DeviceFound(device))
        }
    }

    private fun applyTemperature(device: Device, temperature100: Int) {
        AppUtils.runSafely {
            // Maps a 0..100 percentage onto the 2700K..6500K range
            device.kTemp = 2700 + temperature100 * (6500 - 2700) / 100
            device.lightMode = 1
            DeviceStatusHub.dispatchDeviceStatus(DeviceEvent.DeviceUpdated(device))
        }
    }

    open fun addEventListener(type: String?, listener: EventListener<String>) {
        AppUtils.runSafely { eventBus?.addEventListener(type, listener) }
    }

    fun dispatchEvent(event: Event<String>) {
        AppUtils.runSafely { eventBus?.dispatchEvent(event) }
    }

    /**
     * Entry point for mesh events. The first matching type branch updates device state, and
     * unmatched types pass straight through. The same event is then rebroadcast on the app bus, so
     * listeners see the update already applied.
     */
    override fun onEventHandle(event: Event<String>) {
        AppUtils.runSafely {
            MeshLogger.d("event handle: " + event.type)
            when (event) {
                is NetworkInfoUpdateEvent -> onNetworkInfoUpdate(event)
                is StatusNotificationEvent -> onStatusNotification(event)
                is OnlineStatusEvent -> onOnlineStatus(event)
                is MeshEvent -> onMeshEvent(event)
                else -> {}
            }
            dispatchEvent(event)
        }
    }

    /**
     * Removes the listener from the bus without a type; removeTypedEventListener below also passes
     * the type through to the bus.
     */
    open fun removeEventListener(listener: EventListener<String>) {
        AppUtils.runSafely { eventBus?.removeEventListener(listener) }
    }

    open fun removeTypedEventListener(type: String?, listener: EventListener<String>) {
        AppUtils.runSafely { eventBus?.removeEventListener(type, listener) }
    }
}
