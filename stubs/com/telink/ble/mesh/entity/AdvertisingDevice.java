// Stand-in for the Telink mesh SDK class AdvertisingDevice: a device seen by a scan.
package com.telink.ble.mesh.entity;

import android.bluetooth.BluetoothDevice;

public class AdvertisingDevice {
    private final BluetoothDevice device;
    private final int rssi;
    private final byte[] scanRecord;

    public AdvertisingDevice(BluetoothDevice device, int rssi, byte[] scanRecord) {
        this.device = device;
        this.rssi = rssi;
        this.scanRecord = scanRecord;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public int getRssi() {
        return rssi;
    }

    /** The raw advertising data: length/type/data structures. */
    public byte[] getScanRecord() {
        return scanRecord;
    }
}
