package app.mesh.command;

import app.mesh.device.DoneReport;
import app.mesh.device.DownloadProgress;
import app.mesh.device.ErrorReport;
import app.mesh.device.FullLightStatus;
import app.mesh.device.LightStatus;
import com.torronex.bean.Device;
import com.telink.ble.mesh.core.message.MeshMessage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A message exchanged with a light. Commands are sent: over LAN and IoT as {@link #toBytes()}
 * (a two-byte command code, then the payload), over Bluetooth mesh as {@link #toMeshMessage}, or
 * through a hub as the JSON of {@link #toBleCommand}. Statuses are received: each starts with a
 * three-byte header (two-byte message code, one-byte payload length) that {@link #parse} skips
 * before reading its payload, and {@link #parseMessages} splits a received buffer into them.
 */
public abstract class MeshCommand {

    /**
     * Message code of a {@link LightStatus}, the reply to a ClockCommand (code 0x0909).
     */
    public static final int LIGHT_STATUS = 0x0909;

    /**
     * Message code of a {@link FullLightStatus}, the reply to a GetStatusCommand (code 0x0209).
     */
    public static final int FULL_LIGHT_STATUS = 0x0209;

    /**
     * Message codes of the replies to a FirmwareUpdateCommand (code 0x0500): download progress,
     * update done, update error.
     */
    public static final int DOWNLOAD_PROGRESS = 0x0501;
    public static final int DONE_REPORT = 0x0502;
    public static final int ERROR_REPORT = 0x0503;

    /**
     * The command for the hub that bridges to the Bluetooth mesh light bulb, or null.
     */
    public abstract BleMeshCommand toBleCommand(Device systemDevice, Device bulb);

    /**
     * The Bluetooth mesh message for this command sent to a mesh (group) address, or null.
     */
    public abstract MeshMessage toMeshMessage(int meshAddress);

    /**
     * The Bluetooth mesh message for this command sent to one mesh light, or null.
     */
    public abstract MeshMessage toMeshMessage(Device bleBulb);

    /**
     * The bytes sent over LAN and IoT. Received statuses have none.
     */
    public byte[] toBytes() {
        return new byte[0];
    }

    /**
     * Reads this status from source, whose header starts at offset; returns the bytes consumed.
     */
    public int parse(byte[] source, int length, int offset) throws IOException {
        return 3;
    }

    /**
     * Splits a received buffer into the statuses it holds, in order. Parsing stops at an unknown
     * message code or at a status that does not fit in the bytes left.
     */
    public static List<MeshCommand> parseMessages(byte[] source, int length) {
        List<MeshCommand> messages = new ArrayList<>();
        parseMessages(source, length, messages);
        return messages;
    }

    /**
     * Adds the statuses in source to messages and returns the bytes used: all of them after an
     * unknown message code, else those before a status cut short, which a stream's next read
     * completes.
     */
    public static int parseMessages(byte[] source, int length, List<MeshCommand> messages) {
        int offset = 0;
        while (length - offset >= 3) {
            int code = ((source[offset] & 0xFF) << 8) | (source[offset + 1] & 0xFF);
            MeshCommand message;
            switch (code) {
                case LIGHT_STATUS:
                    message = new LightStatus();
                    break;
                case FULL_LIGHT_STATUS:
                    message = new FullLightStatus();
                    break;
                case DOWNLOAD_PROGRESS:
                    message = new DownloadProgress();
                    break;
                case DONE_REPORT:
                    message = new DoneReport();
                    break;
                case ERROR_REPORT:
                    message = new ErrorReport();
                    break;
                default:
                    return length;
            }
            try {
                offset += message.parse(source, length, offset);
            } catch (IOException e) {
                return offset;
            }
            messages.add(message);
        }
        return offset;
    }
}
