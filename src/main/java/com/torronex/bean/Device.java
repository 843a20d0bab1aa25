/*
 * Models one light device as bound by Gson, with its colour state, network addresses, firmware
 * version and Bluetooth mesh data, plus local flags that the annotations mark as neither read nor
 * written. Most setters call the inherited notifyChange after storing the value; setOnBleMesh,
 * setPhysicID, setDeviceTypeNumber, setGroupID and setId only store it. isOnline combines the LAN,
 * IoT and BLE mesh flags set by other code. The mesh helpers parse the compositionData JSON on
 * every call and walk its elements, whose addresses count up by one from meshAddress, to find the
 * element holding a given model.
 */
package com.torronex.bean;

import android.util.SparseBooleanArray;

import androidx.lifecycle.Observer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.telink.ble.mesh.core.message.MeshSigModel;
import com.telink.ble.mesh.entity.CompositionData;

import app.mesh.AppUtils;
import app.mesh.GsonHolder;

public class Device extends Observable<Observer<Device>> {
    @SerializedName("id")
    public String id;
    @Expose @SerializedName("name")
    public String name;
    /**
     * isOnline never reads this field; it uses the three transport flags instead.
     */
    public boolean online = true;
    @Expose @SerializedName("on_status")
    public boolean onStatus;
    @Expose @SerializedName("device_key")
    public String deviceKey;
    @Expose @SerializedName("light_mode")
    public int lightMode;
    @Expose @SerializedName("h")
    public int h;
    @Expose @SerializedName("s")
    public int s;
    @Expose @SerializedName("k_temp")
    public int kTemp;
    /**
     * getBrightness treats this as a 0 to 100 value and scales it, while setBrightness stores its
     * argument unscaled.
     */
    @SerializedName("brightness")
    public int brightness;
    @Expose @SerializedName("is_mesh")
    public boolean isMesh;
    @Expose @SerializedName("is_hub")
    public boolean isHub;
    @Expose @SerializedName("total_power_consumption")
    public float totalPowerConsumption;
    @Expose @SerializedName("last_update_power_consumption")
    public long lastUpdatePowerConsumption;
    @Expose(serialize = false, deserialize = false)
    private boolean lanOnline = false;
    @Expose(serialize = false, deserialize = false)
    private boolean iotOnline = false;
    @Expose(serialize = false, deserialize = false)
    private boolean bleMeshOnline = false;
    @Expose(serialize = false, deserialize = false)
    public boolean selected = false;
    @Expose(serialize = false, deserialize = false)
    public int updatePercent = 0;
    @Expose(serialize = false, deserialize = false)
    public int updateStatus = 0;

    @Expose @SerializedName("device_type_id")
    public String deviceTypeID;
    @SerializedName("location_id")
    public String locationID;
    @Expose @SerializedName("physic_id")
    public long physicID;
    @Expose @SerializedName("device_type_number")
    public long deviceTypeNumber;
    @Expose @SerializedName("wifi_ssid")
    public String wifiSSID;
    @Expose @SerializedName("ip_address")
    public String ipAddress;
    @SerializedName("mac_address")
    public String macAddress;
    @Expose @SerializedName("group_id")
    public String groupID = null;
    @Expose @SerializedName("firmware_major_version")
    public int majorVersion;
    @Expose @SerializedName("firmware_minor_version")
    public int minorVersion;
    @Expose @SerializedName("firmware_patch_version")
    public int patchVersion;
    @Expose @SerializedName("composition_data")
    public String compositionData;
    /**
     * Zero means no mesh address: isDeviceBluetoothMesh needs a value above zero, and the element
     * helpers count element addresses from here.
     */
    @Expose @SerializedName("mesh_address")
    public int meshAddress = 0;
    @Expose @SerializedName("group_mesh_address")
    public int groupMeshAddress = 0;

    /**
     * Copies only the five colour fields, then calls notifyChange once after all are set.
     */
    public void copyColor(Device d) {
        this.lightMode = d.lightMode;
        this.h = d.h;
        this.s = d.s;
        this.kTemp = d.kTemp;
        this.brightness = d.brightness;

        notifyChange();
    }

    /**
     * Copies colour, on status and firmware version but, unlike copyColor, calls no notifyChange.
     */
    public void copyInfoAWSResponse(Device d) {
        this.lightMode = d.lightMode;
        this.h = d.h;
        this.s = d.s;
        this.kTemp = d.kTemp;
        this.brightness = d.brightness;
        this.onStatus = d.onStatus;
        this.majorVersion = d.majorVersion;
        this.minorVersion = d.minorVersion;
        this.patchVersion = d.patchVersion;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getLightMode() {
        return lightMode;
    }

    public String getDeviceKey() {
        return deviceKey;
    }

    public int getS() {
        return s;
    }

    public int getkTemp() {
        return kTemp;
    }

    public int getH() {
        return h;
    }

    public boolean isOnStatus() {
        return onStatus;
    }

    public void setOnStatus(boolean onStatus) {
        this.onStatus = onStatus;
        notifyChange();
    }

    public boolean isOnLAN() {
        return lanOnline;
    }

    public void setOnLAN(boolean onLAN) {
        this.lanOnline = onLAN;
        notifyChange();
    }

    public boolean isOnIot() {
        return iotOnline;
    }

    public void setOnIot(boolean onIot) {
        this.iotOnline = onIot;
        notifyChange();
    }

    public boolean isOnBleMesh() {
        return bleMeshOnline;
    }

    /**
     * Unlike setOnLAN and setOnIot, this does not call notifyChange.
     */
    public void setOnBleMesh(boolean onBleMesh) {
        this.bleMeshOnline = onBleMesh;
    }

    /**
     * True when any one transport flag is set.
     */
    public boolean isOnline() {
        return isOnLAN() || isOnIot() || isOnBleMesh();
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        notifyChange();
    }

    /**
     * Scales the stored 0 to 100 value to 0 to 255 with integer math: 50 gives 12750 / 100 = 127,
     * and 100 gives 255. setBrightness takes the unscaled value, so passing this result back
     * changes it.
     */
    public int getBrightness() {
        return brightness * 255 / 100;
    }

    public void setBrightness(int brightness) {
        this.brightness = brightness;
        notifyChange();
    }

    public void setS(int saturation) {
        this.s = saturation;
        notifyChange();
    }

    public void setH(int h) {
        this.h = h;
        notifyChange();
    }

    public void setkTemp(int kTemp) {
        this.kTemp = kTemp;
        notifyChange();
    }

    public void setLightMode(int lightMode) {
        this.lightMode = lightMode;
        notifyChange();
    }

    public void setTotalPowerConsumption(float totalPowerConsumption) {
        this.totalPowerConsumption = totalPowerConsumption;
        notifyChange();
    }

    public void setLastUpdatePowerConsumption(long lastUpdatePowerConsumption) {
        this.lastUpdatePowerConsumption = lastUpdatePowerConsumption;
        notifyChange();
    }

    public void setName(String name) {
        this.name = name;
        notifyChange();
    }

    public float getTotalPowerConsumption() {
        return totalPowerConsumption;
    }

    public long getPhysicID() {
        return physicID;
    }

    public void setPhysicID(long physicID) {
        this.physicID = physicID;
    }

    public long getDeviceTypeNumber() {
        return deviceTypeNumber;
    }

    public void setDeviceTypeNumber(long deviceTypeNumber) {
        this.deviceTypeNumber = deviceTypeNumber;
    }

    public long getLastUpdatePowerConsumption() {
        return lastUpdatePowerConsumption;
    }

    public String getWifiSSID() {
        return wifiSSID;
    }

    public void setWifiSSID(String wifiSSID) {
        this.wifiSSID = wifiSSID;
        notifyChange();
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
        notifyChange();
    }

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getMajorVersion() {
        return majorVersion;
    }

    public void setMajorVersion(int majorVersion) {
        this.majorVersion = majorVersion;
        notifyChange();
    }

    public int getMinorVersion() {
        return minorVersion;
    }

    public void setMinorVersion(int minorVersion) {
        this.minorVersion = minorVersion;
        notifyChange();
    }

    public int getPatchVersion() {
        return patchVersion;
    }

    public void setPatchVersion(int patchVersion) {
        this.patchVersion = patchVersion;
        notifyChange();
    }

    /**
     * Returns a one-entry map from the address of the first element holding the lightness server
     * model to whether that element also holds the generic level server model. Example:
     * meshAddress 5 with elements [no lightness model, lightness plus level] gives {6: true}.
     * Returns null when there is no composition data, no such element, or an exception is thrown,
     * which is logged.
     */
    public SparseBooleanArray getLumEleInfo() {
        try {
            if (this.compositionData == null) return null;
            CompositionData compositionData = GsonHolder.INSTANCE.getGson()
                    .fromJson(this.compositionData, CompositionData.class);
            if (compositionData == null) return null;
            int ele_adr = this.meshAddress;
            SparseBooleanArray lumElementList = new SparseBooleanArray();
            for (CompositionData.Element element : compositionData.elements) {
                if (element.sigModels != null) {
                    boolean hasLum = false;
                    boolean hasLevel = false;
                    for (int modelId : element.sigModels) {
                        if (modelId == MeshSigModel.SIG_MD_LIGHTNESS_S.modelId) {
                            hasLum = true;
                        }
                        if (modelId == MeshSigModel.SIG_MD_G_LEVEL_S.modelId) {
                            hasLevel = true;
                        }
                    }
                    if (hasLum) {
                        lumElementList.append(ele_adr, hasLevel);
                        return lumElementList;
                    }
                }
                // The address advances for every element, including ones without SIG models, so it
                // stays aligned with element order.
                ele_adr = ele_adr + 1;
            }
        } catch (Exception e) {
            AppUtils.INSTANCE.logError(e);
        }
        return null;
    }

    /**
     * Same walk as getLumEleInfo but for the CTL temperature server model; there is no try block,
     * so an exception from parsing reaches the caller.
     */
    public SparseBooleanArray getTempEleInfo() {
        if (this.compositionData == null) return null;
        CompositionData compositionData = GsonHolder.INSTANCE.getGson()
                .fromJson(this.compositionData, CompositionData.class);
        if (compositionData == null) return null;
        int ele_adr = this.meshAddress;
        SparseBooleanArray tempElementList = new SparseBooleanArray();
        for (CompositionData.Element element : compositionData.elements) {
            if (element.sigModels != null) {
                boolean hasTemp = false;
                boolean hasLevel = false;
                for (int modelId : element.sigModels) {
                    if (modelId == MeshSigModel.SIG_MD_LIGHT_CTL_TEMP_S.modelId) {
                        hasTemp = true;
                    }
                    if (modelId == MeshSigModel.SIG_MD_G_LEVEL_S.modelId) {
                        hasLevel = true;
                    }
                }
                if (hasTemp) {
                    tempElementList.append(ele_adr, hasLevel);
                    return tempElementList;
                }
            }
            ele_adr = ele_adr + 1;
        }
        return null;
    }

    /**
     * Returns the address of the first element listing targetModelId among its SIG or vendor
     * models, checking SIG first within each element. Example: meshAddress 10 with the model on
     * the third element gives 12. -1 means no data, no match or a logged exception.
     */
    public int getTargetEleAdr(int targetModelId) {
        try {
            if (this.compositionData == null) return -1;
            CompositionData compositionData = GsonHolder.INSTANCE.getGson()
                    .fromJson(this.compositionData, CompositionData.class);
            if (compositionData == null) return -1;
            int ele_adr = this.meshAddress;
            for (CompositionData.Element element : compositionData.elements) {
                if (element.sigModels != null) {
                    for (int modelId : element.sigModels) {
                        if (modelId == targetModelId) {
                            return ele_adr;
                        }
                    }
                }
                if (element.vendorModels != null) {
                    for (int modelId : element.vendorModels) {
                        if (modelId == targetModelId) {
                            return ele_adr;
                        }
                    }
                }
                ele_adr = ele_adr + 1;
            }
        } catch (Exception e) {
            AppUtils.INSTANCE.logError(e);
        }
        return -1;
    }

    public int getMeshAddress() {
        return meshAddress;
    }

    /**
     * A mesh device with a non-empty IP address; isJustMesh is its complement among mesh devices,
     * so each mesh device is exactly one of the two.
     */
    public boolean isHubMesh() {
        return isDeviceBluetoothMesh() &&
                (this.ipAddress != null && !this.ipAddress.isEmpty());
    }

    public boolean isJustMesh() {
        return isDeviceBluetoothMesh() &&
                (this.ipAddress == null || this.ipAddress.isEmpty());
    }

    /**
     * Any positive meshAddress counts; the default 0 marks a device without one.
     */
    public boolean isDeviceBluetoothMesh() {
        return this.meshAddress > 0;
    }
}
