/*
 * Connects a user to an AWS IoT MQTT broker on that user's sharing topic, publishing strings and
 * delivering received payloads as UTF-8 text to one listener. The constructor builds the key store
 * from the certificate and private-key files in the app's external files directory, the same way
 * the device client does. connect() uses an atomic flag so a second call does nothing. Failures
 * are logged through AppUtils.logError; nothing is thrown and nothing is reported to the listener.
 */
package app.cloud;

import app.core.ApplicationHolder;
import app.mesh.AppUtils;

import com.amazonaws.services.iot.client.AWSIotException;
import com.amazonaws.services.iot.client.AWSIotMessage;
import com.amazonaws.services.iot.client.AWSIotMqttClient;
import com.amazonaws.services.iot.client.AWSIotQos;
import com.amazonaws.services.iot.client.AWSIotTopic;
import com.google.gson.Gson;

import security.KeyStoreUtil;

import java.io.File;
import java.nio.charset.Charset;
import java.util.concurrent.atomic.AtomicBoolean;

public class SharingCloudClient {
    private final String clientId;

    private final AWSIotMqttClient client;
    private final AtomicBoolean connected = new AtomicBoolean(false);
    private final Gson gson = new Gson();
    private MessageListener listener;

    public String topic = "";

    public SharingCloudClient(String username) {
        long ts = System.currentTimeMillis();
        // Username "u1" gives clientId "u1-" plus the current millis, and topic "sharing_user/u1".
        clientId = username + "-" + ts;
        topic = "sharing_user/" + username;
        File path = ApplicationHolder.application.getApplicationContext().getExternalFilesDir(null);
        KeyStoreUtil.KeyStorePasswordPair sslContext = KeyStoreUtil.getKeyStorePasswordPair(
                SettingsLoader.loadCertificates(path + "/setting.dat"),
                SettingsLoader.loadPrivateKey(path + "/lang.dat", null));
        client = new AWSIotMqttClient(SettingsLoader.getEndpoint("iot-endpoint.example"), clientId, sslContext.keyStore, sslContext.keyPassword);
    }

    public void connect() {
        if (connected.get()) {
            return;
        }
        try {
            client.connect();
            connected.set(true);
        } catch (AWSIotException e) {
            AppUtils.logError(e);
        }
    }

    public void publish(String m) {
        try {
            client.publish(topic, AWSIotQos.QOS1,m);
        } catch (AWSIotException e) {
            AppUtils.logError(e);
        }
    }


    public void disconnect() {
        try {
            client.disconnect();
            // The flag is cleared only after a successful disconnect. If disconnect throws,
            // connected stays true and connect() keeps returning early.
            connected.set(false);
        } catch (AWSIotException e) {
            AppUtils.logError(e);
        }
    }

    public void subscribe() {
        AWSIotTopic sub = new AWSIotTopic(topic) {
            @Override
            public void onMessage(AWSIotMessage msg) {
                super.onMessage(msg);
                // Exceptions from decoding or from the listener are logged here rather than passed
                // back to the MQTT client.
                try {
                    String data = new String(msg.getPayload(), Charset.forName("UTF-8"));
                    if (listener != null) listener.onMessage(data);
                } catch (Exception e) {
                    AppUtils.logError(e);
                }
            }
        };
        try {
            client.subscribe(sub);
        } catch (Exception e) {
            AppUtils.logError(e);
        }
    }

    public void setListener(MessageListener listener) {
        this.listener = listener;
    }

    public interface MessageListener {
        void onMessage(String msg);
    }

}
