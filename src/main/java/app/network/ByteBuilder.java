/*
 * Appends bytes in order to an in-memory stream. Each append returns the builder for chaining, and
 * toByteArray returns everything appended so far.
 */
package app.network;

import java.io.ByteArrayOutputStream;

/**
 * Builds a byte array piece by piece.
 */
public class ByteBuilder {

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    public ByteBuilder appendBytes(byte[] bytes) {
        out.write(bytes, 0, bytes.length);
        return this;
    }

    public ByteBuilder appendByte(byte value) {
        out.write(value);
        return this;
    }

    public byte[] toByteArray() {
        return out.toByteArray();
    }
}
