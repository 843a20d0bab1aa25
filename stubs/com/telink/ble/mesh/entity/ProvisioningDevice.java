// Stand-in for the Telink mesh SDK class ProvisioningDevice: a device to provision and, once done,
// its device key and capabilities.
package com.telink.ble.mesh.entity;

import android.bluetooth.BluetoothDevice;

import com.telink.ble.mesh.core.provisioning.pdu.ProvisioningCapabilityPDU;

public class ProvisioningDevice {
    /** transient: the app writes this object with Gson, which must not walk into the Android device. */
    private transient BluetoothDevice bluetoothDevice;
    private byte[] deviceUUID;
    private int unicastAddress;
    private byte[] rootCert;
    private boolean autoUseNoOOB;
    private byte[] deviceKey;
    private ProvisioningCapabilityPDU deviceCapability;

    public ProvisioningDevice(BluetoothDevice bluetoothDevice, byte[] deviceUUID, int unicastAddress) {
        this.bluetoothDevice = bluetoothDevice;
        this.deviceUUID = deviceUUID;
        this.unicastAddress = unicastAddress;
    }

    public BluetoothDevice getBluetoothDevice() {
        return bluetoothDevice;
    }

    public byte[] getDeviceUUID() {
        return deviceUUID;
    }

    /** The address given to the primary element; the others follow it. */
    public int getUnicastAddress() {
        return unicastAddress;
    }

    public byte[] getRootCert() {
        return rootCert;
    }

    /** Root certificate for certificate-based provisioning (may be null). */
    public void setRootCert(byte[] rootCert) {
        this.rootCert = rootCert;
    }

    public boolean isAutoUseNoOOB() {
        return autoUseNoOOB;
    }

    /** When the device asks for static OOB data that is not known, fall back to no OOB. */
    public void setAutoUseNoOOB(boolean autoUseNoOOB) {
        this.autoUseNoOOB = autoUseNoOOB;
    }

    /** Set when provisioning succeeds. */
    public byte[] getDeviceKey() {
        return deviceKey;
    }

    public void setDeviceKey(byte[] deviceKey) {
        this.deviceKey = deviceKey;
    }

    /** The capabilities the device reported (its element count among them). */
    public ProvisioningCapabilityPDU getDeviceCapability() {
        return deviceCapability;
    }

    public void setDeviceCapability(ProvisioningCapabilityPDU deviceCapability) {
        this.deviceCapability = deviceCapability;
    }

    @Override
    public String toString() {
        return "ProvisioningDevice{uuid=" + com.telink.ble.mesh.util.Arrays.bytesToHexString(deviceUUID)
                + ", unicastAddress=0x" + Integer.toHexString(unicastAddress) + "}";
    }
}
