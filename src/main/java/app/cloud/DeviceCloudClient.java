/*
 * Connects one device to an AWS IoT MQTT broker on a per-device topic and relays traffic both ways
 * through one listener. Each constructor builds a key store from the certificate and private-key
 * files in the app's external files directory, then creates the client with a time-stamped id.
 * Neither publish nor subscribe checks the connected flag, so connect() comes first. Incoming
 * payloads become either a JSON ping or a list of mesh commands. Failures are printed and, when a
 * listener is set, reported through its callbacks rather than thrown.
 */
package app.cloud;

import app.core.ApplicationHolder;
import app.mesh.device.IotPing;

import com.amazonaws.services.iot.client.AWSIotException;
import com.amazonaws.services.iot.client.AWSIotMessage;
import com.amazonaws.services.iot.client.AWSIotMqttClient;
import com.amazonaws.services.iot.client.AWSIotQos;
import com.amazonaws.services.iot.client.AWSIotTopic;
import com.google.gson.Gson;
import com.torronex.bean.Device;

import app.mesh.command.MeshCommand;
import security.KeyStoreUtil;

import java.io.File;
import java.nio.charset.Charset;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class DeviceCloudClient {
    private final String clientId;

    /**
     * Set only by the Device constructor. The id constructor leaves it null, and onPing receives
     * it as it is.
     */
    private Device device;
    private final AWSIotMqttClient client;
    private final AtomicBoolean connected = new AtomicBoolean(false);
    private final Gson gson = new Gson();
    private DeviceCloudClient.Listener<MeshCommand> listener = null;

    public String topic = "";

    public DeviceCloudClient(Device device) {
        this.device = device;
        long ts = System.currentTimeMillis();
        // physicID 255 at time 1000 gives clientId "ff-1000" and topic "location/home/ff". The
        // time suffix keeps two clients for one device from sharing an MQTT client id.
        clientId = Long.toHexString(device.physicID) + "-" + ts;
        topic = "location/home/" + Long.toHexString(device.physicID);
        File path = ApplicationHolder.application.getApplicationContext().getExternalFilesDir(null);
        KeyStoreUtil.KeyStorePasswordPair sslContext = KeyStoreUtil.getKeyStorePasswordPair(
                SettingsLoader.loadCertificates(path + "/setting.dat"),
                SettingsLoader.loadPrivateKey(path + "/lang.dat", null));
        client = new AWSIotMqttClient(SettingsLoader.getEndpoint("iot-endpoint.example"), clientId, sslContext.keyStore, sslContext.keyPassword);
    }

    public DeviceCloudClient(long id) {
        long ts = System.currentTimeMillis();
        clientId = Long.toHexString(id)+ "-" + ts;
        topic = "location/home/" + Long.toHexString(id);
        File path = ApplicationHolder.application.getApplicationContext().getExternalFilesDir(null);
        KeyStoreUtil.KeyStorePasswordPair sslContext = KeyStoreUtil.getKeyStorePasswordPair(
                SettingsLoader.loadCertificates(path + "/setting.dat"),
                SettingsLoader.loadPrivateKey(path + "/lang.dat", null));
        client = new AWSIotMqttClient(SettingsLoader.getEndpoint("iot-endpoint.example"), clientId, sslContext.keyStore, sslContext.keyPassword);
    }

    public void connect() {
        // A failed connect leaves the flag false, so the next call tries again.
        if (connected.get()) {
            return;
        }
        try {
            client.connect();
            connected.set(true);
        } catch (AWSIotException e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onConnectFailed(e);
            }
        }
    }

    public void disconnect() {
        try {
            // Clearing the flag first means a later connect() tries again even if disconnect
            // throws. onDisconnected fires in finally either way, after onConnectionError when the
            // disconnect fails.
            connected.set(false);
            client.disconnect();
        } catch (AWSIotException e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onConnectionError(e);
            }
        } finally {
            if (listener != null) {
                listener.onDisconnected();
            }
        }
    }

    public void publish(String m) {
        try {
            // QOS1 is at-least-once delivery, so receivers may see duplicates.
            client.publish(topic, AWSIotQos.QOS1,m);
        } catch (AWSIotException e) {
            if (listener != null) {
                listener.onPublishFailed(e);
            }
            e.printStackTrace();
        }
    }

    public void publishPacket(MeshCommand message) {
        try {
            client.publish(topic, AWSIotQos.QOS1,message.toBytes());
        } catch (AWSIotException e) {
            if (listener != null) {
                listener.onPublishFailed(e);
            }
            e.printStackTrace();
        }
    }

    public void subscribe() {
        // The handler reads listener for each message, so a listener set after subscribing still
        // receives them. With no listener, payloads are dropped unparsed.
        AWSIotTopic sub = new AWSIotTopic(topic) {
            @Override
            public void onMessage(AWSIotMessage msg) {
                super.onMessage(msg);
                if (listener != null) {
                    //parse packet
                    try {
                        // Any exception on this path, including one thrown by onPing, sends the
                        // same bytes to mesh parsing instead.
                        String data = new String(msg.getPayload(), Charset.forName("UTF-8"));
                        IotPing ping = gson.fromJson(data, IotPing.class);
                        ping.toString();
                        listener.onPing(device, ping);
                    } catch (Exception e) {
                        // not a JSON ping: treat the payload as mesh packets
                        List<MeshCommand> messages = MeshCommand.parseMessages(msg.getPayload(), msg.getPayload().length);
                        // One payload may carry several packets, and each is delivered separately
                        // in list order.
                        for (MeshCommand m : messages) {
                            listener.onMessage(m);
                        }
                    }
                }
            }
        };
        try {
            // Subscribe failures are reported to the listener as connection errors.
            client.subscribe(sub);
        } catch (AWSIotException e) {
            if (listener != null) {
                listener.onConnectionError(e);
            }
            e.printStackTrace();
        }
    }

    /**
     * Replaces any earlier listener; passing null silences all callbacks.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener<M> {
        void onPublishFailed(Exception e);
        void onConnectFailed(Exception e);
        void onConnectionError(Exception e);
        void onMessage(M m);
        void onPing(Device device, IotPing iotPing);
        void onDisconnected();
    }

    /**
     * Every callback is empty, so callers override only the events they need.
     */
    public static class NoOpListener<M> implements Listener<M> {
        @Override
        public void onPublishFailed(Exception e) {
        }

        @Override
        public void onConnectFailed(Exception e) {
        }

        @Override
        public void onConnectionError(Exception e) {
        }

        @Override
        public void onMessage(M s) {
        }

        @Override
        public void onPing(Device device, IotPing iotPing) {
        }

        @Override
        public void onDisconnected() {
        }
    }
}
