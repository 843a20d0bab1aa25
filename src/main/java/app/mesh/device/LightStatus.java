/*
 * Decodes a light status record: after a three-byte prefix comes a fixed 23-byte layout of
 * six-byte MAC, on/off, light mode, three colour bytes for ColorState, three temperature bytes for
 * KelvinTemp, an eight-byte effect id and secure mode. Only the MAC is exposed through a getter,
 * and parse reports 26 bytes consumed.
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

public class LightStatus extends MeshCommand {

    private long macId;
    private byte onOff;
    private byte lightMode;
    private ColorState hsv;
    private KelvinTemp ktemp;
    private long effectId;
    private byte secureMode;

    public long getMacId() {
        return macId;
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
        final int minDataLength = 23;
        // The prefix is skipped before the check, so 23 bytes must remain after offset + 3, with
        // length taken as an end position.
        offset += 3;
        if (length - offset < minDataLength) {
            throw new IOException("Expected " + (minDataLength + 3) + " bytes data but have less than that");
        }
        // This is a big-endian 48-bit MAC. The 0xFFL masks stop negative bytes from
        // sign-extending, so bytes 00 1A 2B 3C 4D 5E give 0x001A2B3C4D5E.
        macId =
                ((long) source[offset] & 0xFFL) << 40 |
                        ((long) source[offset + 1] & 0xFFL) << 32 |
                        ((long) source[offset + 2] & 0xFFL) << 24 |
                        ((long) source[offset + 3] & 0xFFL) << 16 |
                        ((long) source[offset + 4] & 0xFFL) << 8 |
                        ((long) source[offset + 5] & 0xFFL);

        int off = offset + 6;

        //1 byte
        onOff = source[off];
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

        effectId = ByteCodec.readLong(source, off);
        off += 8;
        // Secure mode is the 23rd and last byte, so off is not advanced after it; like onOff and
        // lightMode, it is stored as a signed byte.
        secureMode = source[off];

        String.format("MAC ID        %08x", macId);
        String.format("On/off        %d", onOff);
        String.format("Light mode    %d", lightMode);
        byte[] hsvBytes = hsv.toBytes();
        String.format("HSV           %02x - %02x - %02x", hsvBytes[0], hsvBytes[1], hsvBytes[2]);
        String.format("KTemp         %f - %f", ktemp.getMinKelvin(), ktemp.getMaxKelvin());
        String.format("Effect ID     %d", effectId);
        String.format("Secure mode   %d", secureMode);
        return 3 + minDataLength;
    }


}
