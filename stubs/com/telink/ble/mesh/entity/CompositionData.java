// Stand-in for the Telink mesh SDK class CompositionData: Composition Data page 0 of a node.
package com.telink.ble.mesh.entity;

import java.io.Serializable;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

import com.telink.ble.mesh.core.MeshUtils;

public class CompositionData implements Serializable {
    private static final long serialVersionUID = 1L;

    /** Company identifier. */
    public int cid;
    /** Product identifier. */
    public int pid;
    /** Product version identifier. */
    public int vid;
    /** Minimum number of replay protection list entries. */
    public int crpl;
    /** Feature bits: 0x1 relay, 0x2 proxy, 0x4 friend, 0x8 low power. */
    public int features;
    public List<Element> elements = new ArrayList<>();

    /**
     * Parses page 0 without its page byte: CID, PID, VID, CRPL, Features (2 bytes LE each), then
     * elements: Loc (2), NumS (1), NumV (1), NumS SIG model ids (2 each), NumV vendor model ids
     * (4 each). A truncated element ends the list.
     */
    public static CompositionData from(byte[] data) {
        CompositionData cd = new CompositionData();
        if (data == null || data.length < 10) return cd;
        cd.cid = MeshUtils.bytes2Integer(data, 0, 2, ByteOrder.LITTLE_ENDIAN);
        cd.pid = MeshUtils.bytes2Integer(data, 2, 2, ByteOrder.LITTLE_ENDIAN);
        cd.vid = MeshUtils.bytes2Integer(data, 4, 2, ByteOrder.LITTLE_ENDIAN);
        cd.crpl = MeshUtils.bytes2Integer(data, 6, 2, ByteOrder.LITTLE_ENDIAN);
        cd.features = MeshUtils.bytes2Integer(data, 8, 2, ByteOrder.LITTLE_ENDIAN);
        int i = 10;
        while (i + 4 <= data.length) {
            Element e = new Element();
            e.location = MeshUtils.bytes2Integer(data, i, 2, ByteOrder.LITTLE_ENDIAN);
            e.sigNum = data[i + 2] & 0xFF;
            e.vendorNum = data[i + 3] & 0xFF;
            i += 4;
            if (i + e.sigNum * 2 + e.vendorNum * 4 > data.length) break;
            e.sigModels = new ArrayList<>();
            for (int s = 0; s < e.sigNum; s++, i += 2) {
                e.sigModels.add(MeshUtils.bytes2Integer(data, i, 2, ByteOrder.LITTLE_ENDIAN));
            }
            e.vendorModels = new ArrayList<>();
            for (int v = 0; v < e.vendorNum; v++, i += 4) {
                e.vendorModels.add(MeshUtils.bytes2Integer(data, i, 4, ByteOrder.LITTLE_ENDIAN));
            }
            cd.elements.add(e);
        }
        return cd;
    }

    /** The same layout as from() reads. */
    public byte[] toBytes() {
        int size = 10;
        for (Element e : elements) {
            size += 4 + 2 * sizeOf(e.sigModels) + 4 * sizeOf(e.vendorModels);
        }
        byte[] out = new byte[size];
        int i = 0;
        for (int v : new int[]{cid, pid, vid, crpl, features}) {
            i = put(out, i, v, 2);
        }
        for (Element e : elements) {
            i = put(out, i, e.location, 2);
            out[i++] = (byte) sizeOf(e.sigModels);
            out[i++] = (byte) sizeOf(e.vendorModels);
            if (e.sigModels != null) for (int m : e.sigModels) i = put(out, i, m, 2);
            if (e.vendorModels != null) for (int m : e.vendorModels) i = put(out, i, m, 4);
        }
        return out;
    }

    private static int sizeOf(List<Integer> list) {
        return list == null ? 0 : list.size();
    }

    private static int put(byte[] out, int offset, int value, int size) {
        byte[] b = MeshUtils.integer2Bytes(value, size, ByteOrder.LITTLE_ENDIAN);
        System.arraycopy(b, 0, out, offset, size);
        return offset + size;
    }

    public static class Element implements Serializable {
        private static final long serialVersionUID = 1L;

        public int location;
        public int sigNum;
        public int vendorNum;
        public List<Integer> sigModels;
        public List<Integer> vendorModels;
    }
}
