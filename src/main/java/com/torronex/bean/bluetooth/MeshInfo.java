/*
 * Holds a mesh network's persisted state (keys, address and group counters, scenes, groups, nodes
 * and per-phone sequence numbers) as a Gson-serializable object, and turns it into the
 * MeshConfiguration the mesh library uses. convertToConfiguration gathers device keys from
 * DataManager, the first net key, all app keys, the parsed IV index and the higher of the
 * AppSettings sequence number and the largest stored one. Provisioning advances provisionIndex,
 * and increaseProvisionIndex grows unicastRange and addressTopLimit together. updateSequenceNumber
 * records this phone's counter by its Android ID, so getSequenceNumber can take the maximum across
 * phones.
 */
package com.torronex.bean.bluetooth;

import android.util.SparseArray;

import com.google.gson.annotations.SerializedName;
import com.torronex.bean.Device;
import com.torronex.bean.NodeInfo;
import com.telink.ble.mesh.core.MeshUtils;
import com.telink.ble.mesh.foundation.MeshConfiguration;
import com.telink.ble.mesh.util.Arrays;
import com.telink.ble.mesh.util.MeshLogger;

import app.mesh.AppSettings;
import app.mesh.AppUtils;
import app.mesh.GsonHolder;
import app.mesh.MeshProvisioner;

import app.dao.DataManager;

import java.io.Serializable;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

/**
 *网络中的基本信息
 */
public class MeshInfo implements Serializable, Cloneable {

    @SerializedName("schema")
    String schema = "http://json-schema.org/draft-04/schema#";

    @SerializedName("meshName")
    String meshName = "Telink-Sig-Mesh";
    /**
     * The globally unique identifier (UUID) of the mesh network.
     */
    @SerializedName("meshUUID")
    public String meshUUID;//网络的uuid

    @SerializedName("id")

    String id = "http://www.bluetooth.com/specifications/assigned-numbers/mesh-profile/cdb-schema.json#";

    @SerializedName("version")
    String version = "1.0.0";

    @SerializedName("timestamp")
    String timestamp;

    /**
     * The UUID of the Provisioner.
     */
    @SerializedName("provisionerUUID")
    public String provisionerUUID;//提供者的UUID

    /**
     * Grows by one block of 0x400 addresses each time increaseProvisionIndex passes
     * addressTopLimit.
     */
    @SerializedName("unicastRange")
    public List<AddressRange> unicastRange = new ArrayList<>();// 单播地址分配的范围

    /**
     * List of object describing the mesh network keys
     */
    @SerializedName("meshNetKeyList")
    public List<MeshNetKey> meshNetKeyList = new ArrayList<>();
    /**
     * List of object describing the application keys used in this mesh network.
     */
    @SerializedName("appKeyList")
    public List<MeshAppKey> appKeyList = new ArrayList<>();

    @SerializedName("localAddress")
    public int localAddress = MeshProvisioner.Companion.getLocalAddress();

    @SerializedName("ivIndex")
    public String ivIndex;

    /**
     * Counter of unicast addresses handed out while provisioning, compared against addressTopLimit
     * in increaseProvisionIndex.
     */
    @SerializedName("provisionIndex")
    public int provisionIndex = 1;

    /**
     * Highest address of the last allocated range; starts at 0xFF and moves to the end of each
     * newly added range.
     */
    @SerializedName("addressTopLimit")
    public int addressTopLimit = 0xFF;

    /**
     * List of objects describing scenes.
     */
    @SerializedName("scenes")
    public List<Scene> scenes = new ArrayList<>();

    /**
     * List of object describing groups in the mesh network.
     */
    @SerializedName("groups")
    public List<GroupInfo> groups = new ArrayList<>();

    @SerializedName("groupIndex")
    public Integer groupIndex = 1;

    @SerializedName("provisioners")
    public List<Provisioner> provisioners = new ArrayList<>();

    @SerializedName("nodes")
    public List<NodeInfo> nodes = new ArrayList<>();

    /**
     * Entries are keyed by Android ID; updateSequenceNumber writes them and getSequenceNumber
     * reads their maximum.
     */
    @SerializedName("sequenceNumberWithDevices")
    public List<SequenceNumberWithDevice> sequenceNumberWithDevices = new ArrayList<>();

    // 将网络信息转化为配置格式
    public MeshConfiguration convertToConfiguration() {
        MeshConfiguration meshConfiguration = new MeshConfiguration();
        // Device keys are indexed by mesh address, so the library can find a node's key from its
        // unicast address.
        meshConfiguration.deviceKeyMap = new SparseArray<>();
        List<Device> deviceList = DataManager.Companion.getInstance().getAllDevices();
        if(!deviceList.isEmpty()) {
            for(Device item : deviceList) {
                // Only Bluetooth-mesh devices contribute; each one's deviceKey hex string is
                // converted to bytes.
                if(item.isDeviceBluetoothMesh()) {
                    meshConfiguration.deviceKeyMap.put(item.meshAddress, Arrays.hexToBytes(item.deviceKey));
                }
            }
        }

        // Uses the first net key and throws if meshNetKeyList is empty.
        MeshNetKey meshNetKey = getDefaultNetKey();
        meshConfiguration.netKeyIndex = meshNetKey.index;
        meshConfiguration.networkKey = Arrays.hexToBytes(meshNetKey.key);

        meshConfiguration.appKeyMap = new SparseArray<>();

        if (appKeyList != null) {

            for (MeshAppKey meshAppKey : appKeyList) {
                meshConfiguration.appKeyMap.put(meshAppKey.index, Arrays.hexToBytes(meshAppKey.key));
            }
        }

        // ivIndex is a hex string read as big-endian, e.g. "00000001" gives 1.
        meshConfiguration.ivIndex = MeshUtils.hexString2Int(ivIndex, ByteOrder.BIG_ENDIAN);
        // Taking the maximum keeps the sequence number from going backwards, whichever of the
        // local setting or the stored per-phone values is higher, e.g. local 100 and stored 250
        // gives 250.
        meshConfiguration.sequenceNumber = Math.max(AppSettings.Companion.getInstance().getSequenceNumber(), getSequenceNumber());
        meshConfiguration.localAddress = localAddress;

        com.google.gson.Gson gson = GsonHolder.INSTANCE.getGson();

        gson.toJson(meshConfiguration);

        return meshConfiguration;
    }

    public String getAppKeyStr() {
        StringBuilder sb = new StringBuilder();
        for (MeshAppKey key : appKeyList) {
            sb.append("\nindex: ").append(key.index)
                    .append(" -- ")
                    .append("key: ").append(key.key);
        }
        return sb.toString();
    }

    public MeshNetKey getDefaultNetKey() {
        // Throws IndexOutOfBoundsException when no net key exists.
        return meshNetKeyList.get(0);
    }

    public int getDefaultAppKeyIndex() {
        // Falls back to index 0 when there are no app keys.
        if (appKeyList.size() == 0) {
            return 0;
        }
        return appKeyList.get(0).index;
    }

    public String getNetKeyStr() {
        StringBuilder sb = new StringBuilder();
        for (MeshNetKey key : meshNetKeyList) {
            sb.append("\nindex: ").append(key.index)
                    .append(" -- ")
                    .append("key: ").append(key.key);
        }
        return sb.toString();
    }

    public int getSequenceNumber() {
        // Starts at 0, so an empty list yields 0; if an exception occurs, it is logged and the
        // largest value seen so far is returned.
        int sequenceNumber = 0;
        try {
            for (SequenceNumberWithDevice item : sequenceNumberWithDevices) {
                if (sequenceNumber < item.getSequenceNumber()) {
                    sequenceNumber = item.getSequenceNumber();
                }
            }
        } catch (Exception ex) {
            AppUtils.logError(ex);
        }

        return sequenceNumber;
    }


    /**
     * increase provision index by the given amount.
     * when it passes the top limit, add the next unicast address range
     *
     * @param amount value added to the provision index
     */
    public void increaseProvisionIndex(int amount) {
        // Example: with provisionIndex 250 and addressTopLimit 0xFF (255), adding 10 gives 260,
        // which passes the limit and triggers a new range.
        provisionIndex += amount;
        if (provisionIndex > addressTopLimit) {
            MeshLogger.d("");

            // The new range begins right after the old limit and spans 0x400 addresses: with limit
            // 0xFF, start is 0x100 and end is 0x4FF, which becomes the new limit.
            int start = addressTopLimit + 1;
            int end = start + 0x3FF;
            unicastRange.add(new AddressRange(start, end));
            addressTopLimit = end;
        }
    }

    public int getProvisionIndex() {
        return provisionIndex;
    }

    public void resetProvisionIndex(int addr) {
        // Sets the index directly, without checking addressTopLimit or adding ranges.
        provisionIndex = addr;
    }

    public void increaseGroupIndex() {
        groupIndex++;
    }

    public String getTimestamp() {
        return timestamp;
    }

    @Override
    public String toString() {
        return "MeshInfo{" +
                "nodes=" + 0 +
                ", netKey=" + getNetKeyStr() +
                ", appKey=" + getAppKeyStr() +
                ", ivIndex=" + ivIndex +
                ", sequenceNumber=" + getSequenceNumber() +
                ", localAddress=" + localAddress +
                ", provisionIndex=" + provisionIndex +
                ", scenes=" + scenes.size() +
                ", groups=" + groups.size() +
                '}';
    }

    public void updateSequenceNumber(int sequenceNumber) {
        try {
            String deviceId = AppUtils.getAndroidId();
            // No entry is written without an Android ID, since the list is keyed by it.
            if(deviceId.isEmpty()) {
                return;
            }

            // Updates the first entry for this phone if one exists; otherwise appends a new one.
            Optional<SequenceNumberWithDevice> res = sequenceNumberWithDevices.stream().filter(x -> Objects.equals(x.getDeviceID(), deviceId)).findFirst();
            if (res.isPresent()) {
                SequenceNumberWithDevice pattern = res.get();
                pattern.setSequenceNumber(sequenceNumber);
            } else {
                SequenceNumberWithDevice pattern = new SequenceNumberWithDevice();
                pattern.setSequenceNumber(sequenceNumber);
                pattern.setDeviceID(deviceId);

                sequenceNumberWithDevices.add(pattern);
            }
        } catch (Exception ex) {
            AppUtils.logError(ex);
        }
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone gives a shallow copy, so the lists and key objects are shared with the
        // original.
        return super.clone();
    }
}
