package app.network;

/**
 * Big-endian encoding of numbers in the LAN and IoT messages of the lights.
 */
public class ByteCodec {

    /**
     * The 8 bytes of value, most significant first.
     */
    public static byte[] toLongBytes(long value) {
        byte[] bytes = new byte[8];
        for (int i = 7; i >= 0; i--) {
            bytes[i] = (byte) (value & 0xFF);
            value >>= 8;
        }
        return bytes;
    }

    /**
     * The user's app key as the hub's JSON commands carry it: its 8 bytes, most significant
     * first, each as a number 0..255.
     */
    public static int[] toAppKeyBytes(long appKey) {
        return toUnsigned(toLongBytes(appKey));
    }

    /**
     * A device id (physicID) as the hub's JSON commands carry it, in the form of toAppKeyBytes.
     */
    public static int[] toDeviceIdBytes(long deviceId) {
        return toUnsigned(toLongBytes(deviceId));
    }

    private static int[] toUnsigned(byte[] bytes) {
        int[] values = new int[bytes.length];
        for (int i = 0; i < bytes.length; i++) values[i] = bytes[i] & 0xFF;
        return values;
    }

    /**
     * Reads the 8 bytes at offset, most significant first.
     */
    public static long readLong(byte[] source, int offset) {
        long value = 0;
        for (int i = 0; i < 8; i++) {
            value = (value << 8) | (source[offset + i] & 0xFFL);
        }
        return value;
    }

    /**
     * Reads the 4 bytes at offset, most significant first.
     */
    public static int readInt(byte[] source, int offset) {
        return ((source[offset] & 0xFF) << 24) | ((source[offset + 1] & 0xFF) << 16)
                | ((source[offset + 2] & 0xFF) << 8) | (source[offset + 3] & 0xFF);
    }

    /**
     * Reads the 2 bytes at offset, most significant first.
     */
    public static short readShort(byte[] source, int offset) {
        return (short) (((source[offset] & 0xFF) << 8) | (source[offset + 1] & 0xFF));
    }

    /**
     * The two bytes of value, most significant first.
     */
    public static byte[] toShortBytes(short value) {
        return new byte[]{(byte) (value >> 8), (byte) value};
    }
}
