// Stand-in for the Telink mesh SDK class MeshUtils: the static helpers the app calls, plus the
// little-endian writer the stand-in's messages use.
package com.telink.ble.mesh.core;

import java.nio.ByteOrder;
import java.security.SecureRandom;

public final class MeshUtils {
    /** 16-bit service UUID of the Mesh Provisioning Service (unprovisioned devices). */
    public static final int MESH_PROVISIONING_SERVICE_UUID = 0x1827;
    /** 16-bit service UUID of the Mesh Proxy Service (provisioned nodes). */
    public static final int MESH_PROXY_SERVICE_UUID = 0x1828;

    /** Seconds between 1970-01-01 UTC and 2000-01-01 UTC. */
    private static final long UNIX_TO_2000 = 946_684_800L;
    /**
     * The TAI epoch 2000-01-01T00:00:00 TAI was 32 s before 2000-01-01 UTC, and 5 leap seconds have
     * been inserted since (TAI-UTC is 37 s now): TAI seconds = Unix seconds - UNIX_TO_2000 + 37.
     */
    private static final long TAI_MINUS_UTC_NOW = 37L;

    /** OOB information bit 7: certificate-based provisioning is supported. */
    private static final int OOB_CERTIFICATE = 0x0080;

    private static final SecureRandom RANDOM = new SecureRandom();

    private MeshUtils() {
    }

    /** Seconds since 2000-01-01T00:00:00 TAI, the mesh time format. */
    public static long getTaiTime() {
        return System.currentTimeMillis() / 1000L - UNIX_TO_2000 + TAI_MINUS_UTC_NOW;
    }

    public static boolean validUnicastAddress(int address) {
        return address >= 0x0001 && address <= 0x7FFF;
    }

    /** 16 bytes as a UUID string, for example 01234567-89AB-CDEF-0123-456789ABCDEF. */
    public static String byteArrayToUuid(byte[] bytes) {
        String hex = com.telink.ble.mesh.util.Arrays.bytesToHexString(bytes);
        if (hex.length() != 32) return hex;
        return hex.substring(0, 8) + "-" + hex.substring(8, 12) + "-" + hex.substring(12, 16) + "-"
                + hex.substring(16, 20) + "-" + hex.substring(20);
    }

    public static byte[] generateRandom(int length) {
        byte[] out = new byte[length];
        RANDOM.nextBytes(out);
        return out;
    }

    /** A hex string read as an integer in the given byte order; null or empty gives 0. */
    public static int hexString2Int(String hex, ByteOrder order) {
        byte[] bytes = com.telink.ble.mesh.util.Arrays.hexToBytes(hex);
        if (bytes.length == 0) return 0;
        return bytes2Integer(bytes, 0, Math.min(bytes.length, 4), order);
    }

    /** Reads size (at most 4) unsigned bytes from offset as one integer. */
    public static int bytes2Integer(byte[] bytes, int offset, int size, ByteOrder order) {
        int value = 0;
        for (int i = 0; i < size; i++) {
            int b = bytes[offset + i] & 0xFF;
            if (order == ByteOrder.BIG_ENDIAN) {
                value = (value << 8) | b;
            } else {
                value |= b << (8 * i);
            }
        }
        return value;
    }

    /** The low size bytes of value in the given order. */
    public static byte[] integer2Bytes(long value, int size, ByteOrder order) {
        byte[] out = new byte[size];
        for (int i = 0; i < size; i++) {
            byte b = (byte) (value >> (8 * i));
            if (order == ByteOrder.BIG_ENDIAN) {
                out[size - 1 - i] = b;
            } else {
                out[i] = b;
            }
        }
        return out;
    }

    /**
     * Walks the advertising structures (length, type, data) of a scan record and returns the
     * service data (AD type 0x16) of the Mesh Provisioning Service (0x1827) when unprovisioned is
     * true, or of the Mesh Proxy Service (0x1828) otherwise, without its 2-byte UUID. Returns null
     * when the record has no such service data.
     */
    public static byte[] getMeshServiceData(byte[] scanRecord, boolean unprovisioned) {
        if (scanRecord == null) return null;
        int wanted = unprovisioned ? MESH_PROVISIONING_SERVICE_UUID : MESH_PROXY_SERVICE_UUID;
        int i = 0;
        while (i < scanRecord.length) {
            int len = scanRecord[i] & 0xFF;
            // A zero length ends the significant part; a structure running past the end is cut.
            if (len == 0 || i + 1 + len > scanRecord.length) break;
            int type = scanRecord[i + 1] & 0xFF;
            if (type == 0x16 && len >= 3) {
                int uuid = bytes2Integer(scanRecord, i + 2, 2, ByteOrder.LITTLE_ENDIAN);
                if (uuid == wanted) {
                    byte[] data = new byte[len - 3];
                    System.arraycopy(scanRecord, i + 4, data, 0, data.length);
                    return data;
                }
            }
            i += 1 + len;
        }
        return null;
    }

    /** True when the OOB information advertises certificate-based provisioning (bit 7). */
    public static boolean isCertSupported(int oobInfo) {
        return (oobInfo & OOB_CERTIFICATE) != 0;
    }
}
