/*
 * Decodes a full light status record into fields read by getters. After a three-byte prefix, parse
 * reads a fixed 38-byte layout in order: code, six-byte MAC, on/off, light mode, three colour
 * bytes handed to ColorState, three temperature bytes handed to KelvinTemp, an eight-byte effect
 * id, secure mode, three two-byte version numbers and an eight-byte device type. It reports 41
 * bytes consumed.
 */
package app.mesh.device;

import app.color.ColorState;
import app.color.KelvinTemp;
import app.mesh.command.MeshCommand;
import app.mesh.command.BleMeshCommand;
import app.network.ByteCodec;
import com.torronex.bean.Device;
import com.telink.ble.mesh.core.message.MeshMessage;

import java.io.IOException;

public class FullLightStatus extends MeshCommand {

    private short code;

    private long macId;
    private byte onOff;
    private byte lightMode;
    private ColorState hsv;
    private KelvinTemp ktemp;
    private long effectId;
    private byte secureMode;

    private short majorVersion, minorVersion, patchVersion;

    private long deviceType;

    public long getDeviceType() {
        return deviceType;
    }

    /**
     * hsv and ktemp stay null until parse has run.
     */
    public ColorState getHsv() {
        return hsv;
    }

    public long getMacId() {
        return macId;
    }

    public byte getLightMode() {
        return lightMode;
    }

    public short getMajorVersion() {
        return majorVersion;
    }

    public short getMinorVersion() {
        return minorVersion;
    }

    public byte getOnOff() {
        return onOff;
    }

    public short getPatchVersion() {
        return patchVersion;
    }

    public KelvinTemp getKelvinTemp() {
        return ktemp;
    }

    @Override
    public BleMeshCommand toBleCommand(Device src, Device dest) {
        return null;
    }

    @Override
    public MeshMessage toMeshMessage(int i) {
        return null;
    }

    @Override
    public MeshMessage toMeshMessage(Device src) {
        return null;
    }


    @Override
    public int parse(byte[] source, int length, int offset) throws IOException {
        final int minDataLength = 38;
        // The prefix is skipped before the length check, so 38 bytes must remain after offset + 3,
        // which is 41 from the original offset, with length taken as an end position.
        offset += 3;
        if (length - offset < minDataLength) {
            throw new IOException("Expected " + (minDataLength + 3) + " bytes data but have less than that");
        }

        int off = offset;
        code     = (short) (source[off] & 0xFF);
        off     += 1;

        // Six bytes form a 48-bit big-endian value. Each is masked with 0xFFL so a byte such as
        // 0x80 cannot sign-extend into the higher bits; bytes 01 02 03 04 05 06 give
        // 0x010203040506.
        macId =
                ((long) source[off] & 0xFFL) << 40 |
                        ((long) source[off + 1] & 0xFFL) << 32 |
                        ((long) source[off + 2] & 0xFFL) << 24 |
                        ((long) source[off + 3] & 0xFFL) << 16 |
                        ((long) source[off + 4] & 0xFFL) << 8 |
                        ((long) source[off + 5] & 0xFFL);


        // onOff, lightMode and secureMode below are stored unmasked, so byte values from 0x80 up
        // read as negative.
        off += 6;

        //1 byte
        onOff = source[ off ];
        off++;

        //1 byte
        lightMode = source[off];
        off++;

        //3 bytes [hue, saturation, brightness]
        hsv = new ColorState();
        hsv.parse(source, off);
        off += 3;

        // KelvinTemp object consuming = 3 bytes
        ktemp = new KelvinTemp();
        ktemp.parse(source, off);
        off += 3;        // minKelvin and max Kelvin.

        effectId     = ByteCodec.readLong(source, off);
        off         += 8;

        secureMode = source[off];
        off       += 1;

        majorVersion    = ByteCodec.readShort(source, off);
        off            += 2;

        minorVersion    = ByteCodec.readShort(source, off);
        off            += 2;

        patchVersion    = ByteCodec.readShort(source, off);

        // deviceType starts after the two patch-version bytes and fills the last eight of the 38
        // bytes; off is not advanced again since nothing follows.
        deviceType       = ByteCodec.readLong(source, off + 2);

        String.format("Code          %d", code);
        String.format("MAC ID        %08x", macId);
        String.format("On/off        %d", onOff);
        String.format("Light mode    %d", lightMode);
        byte[] hsvBytes = hsv.toBytes();
        String.format("HSV           %02x - %02x - %02x", hsvBytes[0], hsvBytes[1], hsvBytes[2]);
        String.format("KTemp         %f - %f", ktemp.getMinKelvin(), ktemp.getMaxKelvin());
        String.format("Effect ID     %d", effectId);
        String.format("Secure mode   %d", secureMode);
        String.format("Major version %d", majorVersion);
        String.format("Minor version %d", minorVersion);
        String.format("Patch version %d", patchVersion);
        String.format("Patch version %d", patchVersion);
        String.format("Device type   %d", deviceType);
        // Returns the prefix plus the fixed layout, whatever length was passed.
        return minDataLength + 3;
    }


}
