/*
 * Builds a colour-list command from ColorItem entries in two forms. One is a mesh message
 * addressed to a raw mesh address or to a device's mesh address. The other is a byte frame with
 * its own prefix and the app key index. Both forms share buildParams, which writes a count byte
 * and then each item's bytes in list order. toBleCommand returns null.
 */
package app.mesh.command;

import app.light.ColorItem;
import app.network.ByteBuilder;
import app.network.ByteCodec;
import com.torronex.bean.Device;
import com.telink.ble.mesh.core.message.MeshMessage;
import com.telink.ble.mesh.core.networking.AccessType;

import java.util.ArrayList;

public class ColorListCommand extends MeshCommand {
    private long appKeyIndex;
    private ArrayList<ColorItem> colors;

    public ColorListCommand(long appKeyIndex, ArrayList<ColorItem> colors) {
        this.colors = colors;
        this.appKeyIndex = appKeyIndex;
    }

    private MeshMessage buildMessage(int desAddress) {
        // Addresses above 65535 exceed the 16-bit range, so no message is built and both
        // toMeshMessage overloads return null.
        if (desAddress > 65535) {
            return null;
        }
        MeshMessage meshMessage = new MeshMessage();
        meshMessage.setAccessType(AccessType.APPLICATION);
        meshMessage.setDestinationAddress(desAddress);
        // The opcode is parsed from a hexadecimal string on every call.
        meshMessage.setOpcode(Integer.valueOf("0211c0", 16).intValue());
        meshMessage.setParams(buildParams());
        return meshMessage;
    }

    private byte[] buildParams() {
        ByteBuilder builder = new ByteBuilder();
        // The count takes a single byte, so it is the size modulo 256: 3 items write 3, while 256
        // items write 0.
        builder.appendByte((byte) this.colors.size());
        new StringBuilder().append("Length: ").append(this.colors.size());
        int index = 0;
        for (ColorItem color : this.colors) {
            // Each item adds whatever its own toBytes returns; no per-item length or separator is
            // written.
            builder.appendBytes(color.toBytes());
            new StringBuilder().append("Order: ").append(index);
            new StringBuilder().append("Type: ").append(color.getType());
            if (color.getType() == 0) {
                new StringBuilder().append("H: ").append((color.getHsv().getValues()[0] + 255) % 255);
                new StringBuilder().append("S: ").append((color.getHsv().getValues()[1] + 255) % 255);
                new StringBuilder().append("V: ").append((color.getHsv().getValues()[2] + 255) % 255);
                new StringBuilder().append("T: ").append(color.getTime());
            } else if (color.getType() == 1) {
                new StringBuilder().append("Ktemp: ").append(color.getKelvinTemp().getTemperature());
                new StringBuilder().append("Kv: ").append(color.getKelvinTemp().getLightness());
            }
            index++;
        }
        return builder.toByteArray();
    }

    @Override
    public MeshMessage toMeshMessage(int meshAddress) {
        return buildMessage(meshAddress);
    }

    @Override
    public MeshMessage toMeshMessage(Device bleBulb) {
        return buildMessage(bleBulb.meshAddress);
    }

    @Override
    public BleMeshCommand toBleCommand(Device systemDevice, Device bulb) {
        return null;
    }

    @Override
    public byte[] toBytes() {
        // Frame layout: bytes 0, 7, then the app key index from toLongBytes, then the same params
        // the mesh message carries.
        ByteBuilder builder = new ByteBuilder();
        byte[] colorListOpcode = {0, 7};
        builder.appendBytes(colorListOpcode);
        byte[] appKey = ByteCodec.toLongBytes(this.appKeyIndex);
        new StringBuilder().append("Appkey: ").append(this.appKeyIndex);
        builder.appendBytes(appKey);
        builder.appendBytes(buildParams());
        return builder.toByteArray();
    }
}
