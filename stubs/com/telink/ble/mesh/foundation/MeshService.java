// Stand-in for the Telink mesh SDK class MeshService: the app's entry to the mesh. Here it talks to
// the simulated lights of SimulatedMesh; every event goes to the EventHandler given to init(),
// posted on the main looper.
package com.telink.ble.mesh.foundation;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.telink.ble.mesh.core.access.BindingBearer;
import com.telink.ble.mesh.core.message.MeshMessage;
import com.telink.ble.mesh.core.message.NotificationMessage;
import com.telink.ble.mesh.core.message.StatusMessage;
import com.telink.ble.mesh.core.networking.AccessType;
import com.telink.ble.mesh.core.networking.ExtendBearerMode;
import com.telink.ble.mesh.core.provisioning.pdu.ProvisioningCapabilityPDU;
import com.telink.ble.mesh.entity.AdvertisingDevice;
import com.telink.ble.mesh.entity.BindingDevice;
import com.telink.ble.mesh.entity.CompositionData;
import com.telink.ble.mesh.entity.ProvisioningDevice;
import com.telink.ble.mesh.foundation.event.BindingEvent;
import com.telink.ble.mesh.foundation.event.MeshEvent;
import com.telink.ble.mesh.foundation.event.NetworkInfoUpdateEvent;
import com.telink.ble.mesh.foundation.event.ProvisioningEvent;
import com.telink.ble.mesh.foundation.event.ScanEvent;
import com.telink.ble.mesh.foundation.event.StatusNotificationEvent;
import com.telink.ble.mesh.foundation.parameter.AutoConnectParameters;
import com.telink.ble.mesh.foundation.parameter.BindingParameters;
import com.telink.ble.mesh.foundation.parameter.ProvisioningParameters;
import com.telink.ble.mesh.foundation.parameter.ScanParameters;

/**
 * What it does with the simulation:
 * <ul>
 * <li>startScan: one ScanEvent EVENT_TYPE_DEVICE_FOUND for each unprovisioned light (only the first
 * in single mode), then EVENT_TYPE_SCAN_TIMEOUT after the scan timeout unless stopScan came first.</li>
 * <li>startProvisioning: EVENT_TYPE_PROVISION_BEGIN, then EVENT_TYPE_PROVISION_SUCCESS with the
 * device key and capabilities set on the ProvisioningDevice, or EVENT_TYPE_PROVISION_FAIL (unknown
 * device, invalid or taken address).</li>
 * <li>startBinding: EVENT_TYPE_BIND_SUCCESS with the node's composition data on the BindingDevice,
 * or EVENT_TYPE_BIND_FAIL. Binding over GATT leaves this phone connected to that node.</li>
 * <li>autoConnect: connects to a node of the network (EVENT_TYPE_AUTO_CONNECT_LOGIN), or raises
 * MESH_EMPTY when the network has none.</li>
 * <li>sendMeshMessage: false when not connected; otherwise the lights' status answers come back as
 * StatusNotificationEvents typed with the status message's class name. Each message advances the
 * sequence number; every {@value #SEQUENCE_NUMBER_UPDATE_STEP} a NetworkInfoUpdateEvent is raised.
 * Resetting the node this phone is connected to raises EVENT_TYPE_DISCONNECTED and, in auto-connect
 * mode, connects to another node.</li>
 * </ul>
 */
public class MeshService {
    static final int SEQUENCE_NUMBER_UPDATE_STEP = 16;

    private static final MeshService INSTANCE = new MeshService();

    private Context context;
    private EventHandler eventHandler;
    /** Bumped by init() and clear(): events posted before are dropped. */
    private int generation;

    private MeshConfiguration configuration;
    private final Map<Integer, byte[]> deviceKeys = new HashMap<>();
    private int sequenceNumber;
    private int ivIndex;
    private int localAddress;
    private ExtendBearerMode extendBearerMode = ExtendBearerMode.NONE;
    private boolean ignoreMessageWhenBusy;

    private boolean online;
    private int directAddress;
    private boolean autoConnectMode;

    private boolean scanning;
    private int scanGeneration;

    private MeshService() {
    }

    public static MeshService getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context, EventHandler eventHandler) {
        this.context = context;
        this.eventHandler = eventHandler;
        generation++;
        online = false;
        directAddress = 0;
        autoConnectMode = false;
        scanning = false;
    }

    /** Takes the network (keys, IV index, sequence number, own address); null leaves none. */
    public synchronized void setupMeshNetwork(MeshConfiguration configuration) {
        byte[] oldKey = currentNetworkKey();
        this.configuration = configuration;
        deviceKeys.clear();
        if (configuration != null && configuration.deviceKeyMap != null) {
            for (int i = 0; i < configuration.deviceKeyMap.size(); i++) {
                deviceKeys.put(configuration.deviceKeyMap.keyAt(i), configuration.deviceKeyMap.valueAt(i));
            }
        }
        sequenceNumber = configuration == null ? 0 : configuration.sequenceNumber;
        ivIndex = configuration == null ? 0 : configuration.ivIndex;
        localAddress = configuration == null ? 0 : configuration.localAddress;
        if (online && !java.util.Arrays.equals(oldKey, currentNetworkKey())) {
            online = false;
            directAddress = 0;
            post(new MeshEvent(this, MeshEvent.EVENT_TYPE_DISCONNECTED, "network changed"));
        }
    }

    /** The simulated adapter is always on, so there is no state change to report. */
    public void checkBluetoothState() {
    }

    public synchronized void resetExtendBearerMode(ExtendBearerMode mode) {
        this.extendBearerMode = mode == null ? ExtendBearerMode.NONE : mode;
    }

    public synchronized void autoConnect(AutoConnectParameters parameters) {
        autoConnectMode = true;
        if (eventHandler == null) return;
        byte[] key = currentNetworkKey();
        int first = mesh().firstNodeAddress(key);
        if (first == 0) {
            post(new MeshEvent(this, MeshEvent.EVENT_TYPE_MESH_EMPTY, "no node in the network"));
            return;
        }
        if (!online || !mesh().isNode(key, directAddress)) {
            online = true;
            directAddress = first;
        }
        post(new MeshEvent(this, MeshEvent.EVENT_TYPE_AUTO_CONNECT_LOGIN,
                "connected to 0x" + Integer.toHexString(directAddress)));
    }

    public synchronized void startScan(ScanParameters parameters) {
        if (eventHandler == null) return;
        ScanParameters p = parameters == null ? ScanParameters.getDefault(false, false) : parameters;
        scanning = true;
        final int scan = ++scanGeneration;
        final boolean single = p.isSingleMode();
        List<SimulatedMesh.Advert> adverts = mesh().unprovisionedAdverts();
        int rssi = -45;
        for (SimulatedMesh.Advert advert : adverts) {
            AdvertisingDevice device = new AdvertisingDevice(remoteDevice(advert.mac), rssi, advert.scanRecord);
            rssi -= 7;
            post(new ScanEvent(this, ScanEvent.EVENT_TYPE_DEVICE_FOUND, device), 0L, () -> {
                if (!scanning || scanGeneration != scan) return false;
                if (single) scanning = false; // single mode stops at the first device, without a timeout
                return true;
            });
        }
        post(new ScanEvent(this, ScanEvent.EVENT_TYPE_SCAN_TIMEOUT, null), Math.max(0L, p.getScanTimeout()), () -> {
            if (!scanning || scanGeneration != scan) return false;
            scanning = false;
            return true;
        });
    }

    public synchronized void stopScan() {
        scanning = false;
    }

    public synchronized boolean startProvisioning(ProvisioningParameters parameters) {
        if (eventHandler == null || parameters == null || parameters.getProvisioningDevice() == null) return false;
        ProvisioningDevice device = parameters.getProvisioningDevice();
        post(new ProvisioningEvent(this, ProvisioningEvent.EVENT_TYPE_PROVISION_BEGIN, device, "begin"));
        try {
            BluetoothDevice bt = device.getBluetoothDevice();
            SimulatedMesh.Provisioned result = mesh().provision(device.getDeviceUUID(), bt == null ? null : bt.getAddress(),
                    device.getUnicastAddress(), currentNetworkKey(),
                    configuration == null ? 0 : configuration.netKeyIndex, localAddress);
            device.setDeviceKey(result.deviceKey);
            device.setDeviceCapability(ProvisioningCapabilityPDU.fromBytes(result.capabilities));
            deviceKeys.put(device.getUnicastAddress(), result.deviceKey);
            post(new ProvisioningEvent(this, ProvisioningEvent.EVENT_TYPE_PROVISION_SUCCESS, device, "success"));
        } catch (IllegalStateException e) {
            post(new ProvisioningEvent(this, ProvisioningEvent.EVENT_TYPE_PROVISION_FAIL, device, e.getMessage()));
        }
        return true;
    }

    public synchronized boolean startBinding(BindingParameters parameters) {
        if (eventHandler == null || parameters == null || parameters.getBindingDevice() == null) return false;
        BindingDevice device = parameters.getBindingDevice();
        if (!hasAppKey(device.getAppKeyIndex())) {
            post(new BindingEvent(this, BindingEvent.EVENT_TYPE_BIND_FAIL, device,
                    "app key index " + device.getAppKeyIndex() + " is not in the network"));
            return true;
        }
        try {
            byte[] composition = mesh().bind(currentNetworkKey(), device.getMeshAddress(), device.getDeviceUUID(),
                    device.getAppKeyIndex());
            device.setDefaultBound(false);
            device.setCompositionData(CompositionData.from(composition));
            if (device.getBearer() == BindingBearer.GattOnly || !online) {
                online = true;
                directAddress = device.getMeshAddress();
            }
            post(new BindingEvent(this, BindingEvent.EVENT_TYPE_BIND_SUCCESS, device, "success"));
        } catch (IllegalStateException e) {
            post(new BindingEvent(this, BindingEvent.EVENT_TYPE_BIND_FAIL, device, e.getMessage()));
        }
        return true;
    }

    /**
     * Sends the message into the simulated mesh. False when the service has no event handler, is
     * not connected, the destination is the unassigned address, the application key index is not
     * in the network, or (for a configuration message) the node's device key is not known.
     */
    public synchronized boolean sendMeshMessage(MeshMessage message) {
        if (message == null || eventHandler == null || !online) return false;
        int dst = message.getDestinationAddress();
        if (dst <= 0 || dst > 0xFFFF) return false;
        if (message.getAccessType() == AccessType.APPLICATION && !hasAppKey(message.getAppKeyIndex())) return false;
        if (message.getAccessType() == AccessType.DEVICE && !hasDeviceKey(dst)) return false;
        message.setSourceAddress(localAddress);
        sequenceNumber++;
        if (sequenceNumber % SEQUENCE_NUMBER_UPDATE_STEP == 0) {
            post(new NetworkInfoUpdateEvent(this, NetworkInfoUpdateEvent.EVENT_TYPE_NETWORK_INFO_UPDATE,
                    sequenceNumber, ivIndex));
        }
        byte[] key = currentNetworkKey();
        for (SimulatedMesh.Reply reply : mesh().deliver(key, localAddress, message)) {
            NotificationMessage notification = new NotificationMessage(reply.src, localAddress, reply.opcode, reply.params);
            StatusMessage status = notification.getStatusMessage();
            if (status != null) {
                post(new StatusNotificationEvent(this, status.getClass().getName(), notification));
            }
        }
        checkDirectNode(key);
        return true;
    }

    /**
     * A light's power changed (SimulatedMesh.setPowered): what it published on starting reaches the
     * app, and the phone's link moves off a light that went dark.
     */
    synchronized void nodePowerChanged(int src, int opcode, byte[] params) {
        if (eventHandler == null) return;
        if (online && params != null) {
            NotificationMessage notification = new NotificationMessage(src, localAddress, opcode, params);
            StatusMessage status = notification.getStatusMessage();
            if (status != null) post(new StatusNotificationEvent(this, status.getClass().getName(), notification));
        }
        checkDirectNode(currentNetworkKey());
        if (!online && autoConnectMode) {
            int next = mesh().firstNodeAddress(currentNetworkKey());
            if (next != 0) {
                online = true;
                directAddress = next;
                post(new MeshEvent(this, MeshEvent.EVENT_TYPE_AUTO_CONNECT_LOGIN,
                        "connected to 0x" + Integer.toHexString(next)));
            }
        }
    }

    private void checkDirectNode(byte[] key) {
        if (online && !mesh().isNode(key, directAddress)) {
            // The node this phone was connected through has left the network.
            online = false;
            int lost = directAddress;
            directAddress = 0;
            post(new MeshEvent(this, MeshEvent.EVENT_TYPE_DISCONNECTED, "node 0x" + Integer.toHexString(lost) + " left"));
            if (autoConnectMode) {
                int next = mesh().firstNodeAddress(key);
                if (next != 0) {
                    online = true;
                    directAddress = next;
                    post(new MeshEvent(this, MeshEvent.EVENT_TYPE_AUTO_CONNECT_LOGIN,
                            "connected to 0x" + Integer.toHexString(next)));
                }
            }
        }
    }

    /** Stops scanning, disconnects and drops the events not yet delivered. */
    public synchronized void clear() {
        generation++;
        online = false;
        directAddress = 0;
        autoConnectMode = false;
        scanning = false;
    }

    /**
     * Asks the linked light for Telink's online-status notifications; false when that can't be
     * done. The simulated lights have no online-status characteristic, so the app polls with
     * Generic OnOff Get instead.
     */
    public synchronized boolean getOnlineStatus() {
        return false;
    }

    /** The node this phone is connected to, or 0 when offline. */
    public synchronized int getDirectConnectedNodeAddress() {
        return online ? directAddress : 0;
    }

    /** Forgets the node's device key (the node itself is reset with a NodeResetMessage). */
    public synchronized void removeDevice(int meshAddress) {
        deviceKeys.remove(meshAddress);
    }

    /** Kept for callers: the simulation answers at once, so it is never busy. */
    public synchronized void setIgnoreMessageWhenBusy(boolean ignore) {
        this.ignoreMessageWhenBusy = ignore;
    }

    // ---------------------------------------------------------------- internals

    /** The network key of the configuration (null without one): which network the lights must be in. */
    synchronized byte[] currentNetworkKey() {
        return configuration == null ? null : configuration.networkKey;
    }

    private static SimulatedMesh mesh() {
        return SimulatedMesh.get();
    }

    /** Without a configuration, any device is taken; with one, its key must be known. */
    private boolean hasDeviceKey(int address) {
        return configuration == null || deviceKeys.containsKey(address);
    }

    /** Without a configuration or an app key map, any index is taken. */
    private boolean hasAppKey(int appKeyIndex) {
        return configuration == null || configuration.appKeyMap == null || configuration.appKeyMap.get(appKeyIndex) != null;
    }

    @SuppressWarnings("deprecation")
    private static BluetoothDevice remoteDevice(String mac) {
        try {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            return adapter == null ? null : adapter.getRemoteDevice(mac);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Checked, under the service's lock, when a posted event is about to be delivered. */
    private interface Gate {
        boolean open();
    }

    private void post(Event<String> event) {
        post(event, 0L, () -> true);
    }

    private void post(Event<String> event, long delayMillis, Gate gate) {
        final int posted = generation;
        Runnable delivery = () -> {
            EventHandler handler;
            synchronized (MeshService.this) {
                if (posted != generation || eventHandler == null || !gate.open()) return;
                handler = eventHandler;
            }
            handler.onEventHandle(event);
        };
        Handler main = new Handler(Looper.getMainLooper());
        if (delayMillis > 0) {
            main.postDelayed(delivery, delayMillis);
        } else {
            main.post(delivery);
        }
    }
}
