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
     * Reads the 8 bytes at offset, most significant first.
     */
    public static long readLong(byte[] source, int offset) {
        long value = 0;
        for (int i = 0; i < 8; i++) {
            value = (value << 8) | (source[offset + i] & 0xFFL);
        }
        return value;
    }
}
