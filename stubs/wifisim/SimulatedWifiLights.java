// Stand-in for the Wi-Fi lights themselves (devices that can't be had here): simulated lights on this
// machine that speak the app's LAN protocol as app/lan/LanClient, DeviceConnection and FirmwarePinger use
// it. Each light that has joined a Wi-Fi network listens on its own loopback address (127.0.0.10,
// 127.0.0.11, ...) on TCP 22480 (commands; a GetStatusCommand is answered by a FullLightStatus) and TCP
// 22481 (the id probe: a ClockCommand is answered by a LightStatus). A light waiting in AP mode listens on
// the AP-mode config port (setting myhue.ap.host, port 8888) for the SSID, password and key the app sends
// there (DeviceNameCommand), answers with its LightStatus, closes, and joins that network if the password
// is right. SmartConfig (m3.b_2) and BluFi (k1.b_2) stand-ins configure waiting lights through
// smartConfig()/bluFi(). Statuses go out as the app parses them (MeshCommand.parseMessages): a two-byte
// message code, a one-byte payload length, the payload. Each light keeps on/off, brightness, colour,
// temperature, its Wi-Fi network and its firmware version. On a network a light also answers on its IoT
// topic (location/home/<mac hex>) of the IotBroker stand-in.
package wifisim;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SimulatedWifiLights {

    /** Wi-Fi networks of the simulated place: SSID to password. */
    public static final Map<String, String> networks = new ConcurrentHashMap<>();
    public static final List<Light> lights = new CopyOnWriteArrayList<>();
    private static ServerSocket apServer;
    private static long generation;

    private SimulatedWifiLights() {
    }

    /**
     * Starts count lights, none on a network yet (they wait for SmartConfig, BluFi or AP mode), and
     * the AP-mode config port. Takes the settings wifi.sim.lights (count) and wifi.sim.network
     * ("ssid:password", the network the phone is on).
     */
    public static synchronized void start(int count) {
        stop();
        String network = System.getProperty("wifi.sim.network", "HomeWifi:secret123");
        int colon = network.indexOf(':');
        networks.put(network.substring(0, colon), network.substring(colon + 1));
        generation++;
        for (int i = 0; i < count; i++) {
            // each start brings new lights: their MACs differ from those of earlier starts
            lights.add(new Light(0xA4CF12000010L + (generation << 8) + i, "127.0.0." + (10 + i)));
        }
        startApPort();
    }

    public static synchronized void start() {
        start(Integer.getInteger("wifi.sim.lights", 2));
    }

    public static synchronized void stop() {
        for (Light light : lights) light.leave();
        lights.clear();
        networks.clear();
        if (apServer != null) {
            try {
                apServer.close();
            } catch (IOException ignored) {
            }
            apServer = null;
        }
    }

    /** Counts the starts, so that what belongs to an earlier start (a SmartConfig broadcast) can end. */
    public static long generation() {
        return generation;
    }

    public static Light byMac(long mac) {
        for (Light l : lights) if (l.mac == mac) return l;
        return null;
    }

    public static Light byIp(String ip) {
        for (Light l : lights) if (l.ip.equals(ip)) return l;
        return null;
    }

    /**
     * What a SmartConfig broadcast does: every light still waiting hears the SSID and password; those
     * that can join the network (the password is right) do and are returned.
     */
    public static List<Light> smartConfig(String ssid, String password) {
        List<Light> joined = new ArrayList<>();
        for (Light l : lights) {
            if (l.joinIfWaiting(ssid, password)) joined.add(l);
        }
        return joined;
    }

    /** What a BluFi configuration does: the light with this MAC joins the network if it can. */
    public static boolean bluFi(long mac, String ssid, String password) {
        Light l = byMac(mac);
        return l != null && l.join(ssid, password);
    }

    private static void startApPort() {
        try {
            // points the app's AP-mode address (192.168.4.1:8888) at this machine
            String host = System.getProperty("myhue.ap.host");
            if (host == null) System.setProperty("myhue.ap.host", host = "127.0.0.9");
            int port = Integer.getInteger("myhue.ap.port", 8888);
            apServer = bind(host, port);
            ServerSocket server = apServer;
            Thread t = new Thread(() -> {
                while (!server.isClosed()) {
                    try (Socket s = server.accept()) {
                        byte[] in = readSome(s.getInputStream());
                        Light waiting = null;
                        for (Light l : lights) {
                            if (l.ssid == null) {
                                waiting = l;
                                break;
                            }
                        }
                        if (waiting == null || in.length < 2) continue;
                        int n = in[0] & 0xFF;
                        String ssid = new String(in, 1, n, StandardCharsets.UTF_8);
                        int m = in[1 + n] & 0xFF;
                        String password = new String(in, 2 + n, m, StandardCharsets.UTF_8);
                        OutputStream out = s.getOutputStream();
                        out.write(waiting.lightStatus());
                        out.flush();
                        Light light = waiting;
                        // the light leaves its own access point and joins the home network
                        new Thread(() -> light.join(ssid, password)).start();
                    } catch (IOException e) {
                        // closed
                    }
                }
            }, "wifisim-ap");
            t.setDaemon(true);
            t.start();
        } catch (IOException e) {
            throw new IllegalStateException("AP-mode port: " + e, e);
        }
    }

    /**
     * A listening socket on host:port. A socket closed while a thread still waits in accept lets go of its
     * port only when that thread wakes, so a bind right after a stop is tried again for a while.
     */
    private static ServerSocket bind(String host, int port) throws IOException {
        for (int attempt = 0; ; attempt++) {
            ServerSocket server = new ServerSocket();
            server.setReuseAddress(true);
            try {
                server.bind(new InetSocketAddress(InetAddress.getByName(host), port));
                return server;
            } catch (java.net.BindException e) {
                server.close();
                if (attempt >= 100) throw e;
                try {
                    Thread.sleep(20);
                } catch (InterruptedException ie) {
                    throw e;
                }
            }
        }
    }

    private static byte[] readSome(InputStream in) throws IOException {
        byte[] buf = new byte[1024];
        int n = in.read(buf);
        return n <= 0 ? new byte[0] : Arrays.copyOf(buf, n);
    }

    public static final class Light {
        public final long mac;
        public final String ip;
        public volatile String ssid;
        public volatile boolean on = true;
        public volatile int brightness = 100;
        public volatile int lightMode = 0;
        public volatile byte[] hsv = {0, 0, (byte) 255};
        public volatile int kelvin = 4000;
        public volatile int major = 1, minor = 0, patch = 0;
        public volatile long deviceType = 1;
        public final List<byte[]> received = new CopyOnWriteArrayList<>();
        private final List<ServerSocket> servers = new ArrayList<>();
        private final List<Socket> accepted = new CopyOnWriteArrayList<>();
        /** Set, each LAN reply goes out in two pieces, as a network may cut it. */
        public volatile boolean splitReplies;

        Light(long mac, String ip) {
            this.mac = mac;
            this.ip = ip;
        }

        /** The LAN connections the light holds open now. */
        public int links() {
            return accepted.size();
        }

        public String macHex() {
            return String.format("%012x", mac);
        }

        /** A light still waiting for a network joins this one, if it can. */
        synchronized boolean joinIfWaiting(String ssid, String password) {
            return this.ssid == null && join(ssid, password);
        }

        public synchronized boolean join(String ssid, String password) {
            String expected = networks.get(ssid);
            if (expected == null || !expected.equals(password)) return false;
            leave();
            this.ssid = ssid;
            listen(22480);
            listen(22481);
            // on a network, the light also reaches the cloud: it takes commands on its IoT topic and
            // answers there
            IotBroker.subscribe(this, "location/home/" + Long.toHexString(mac), (topic, payload) -> {
                byte[] reply = handle(payload);
                if (reply != null) IotBroker.publish(this, topic, reply);
            });
            return true;
        }

        /** Off the network, as a light whose power is cut: its ports and the links it had accepted close. */
        public synchronized void leave() {
            List<java.io.Closeable> open = new ArrayList<>(servers);
            open.addAll(accepted);
            for (java.io.Closeable s : open) {
                try {
                    s.close();
                } catch (IOException ignored) {
                }
            }
            servers.clear();
            accepted.clear();
            IotBroker.unsubscribe(this);
            ssid = null;
        }

        private void listen(int port) {
            try {
                ServerSocket server = bind(ip, port);
                servers.add(server);
                Thread t = new Thread(() -> {
                    while (!server.isClosed()) {
                        try {
                            Socket s = server.accept();
                            accepted.add(s);
                            Thread c = new Thread(() -> serve(s), "wifisim-" + ip + "-" + port);
                            c.setDaemon(true);
                            c.start();
                        } catch (IOException e) {
                            // closed
                        }
                    }
                }, "wifisim-" + ip + ":" + port);
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                throw new IllegalStateException(ip + ":" + port + ": " + e, e);
            }
        }

        private void serve(Socket s) {
            try (Socket socket = s) {
                InputStream in = socket.getInputStream();
                OutputStream out = socket.getOutputStream();
                byte[] buf = new byte[1024];
                int n;
                while ((n = in.read(buf)) > 0) {
                    byte[] reply = handle(Arrays.copyOf(buf, n));
                    if (reply != null && splitReplies) {
                        out.write(reply, 0, reply.length / 2);
                        out.flush();
                        Thread.sleep(200);
                        out.write(reply, reply.length / 2, reply.length - reply.length / 2);
                    } else if (reply != null) {
                        out.write(reply);
                    }
                    out.flush();
                }
            } catch (IOException | InterruptedException e) {
                // the app closed the connection
            } finally {
                accepted.remove(s);
            }
        }

        /** Applies one command (two-byte code first) and returns the bytes to answer, or null. */
        synchronized byte[] handle(byte[] cmd) {
            received.add(cmd);
            if (cmd.length < 2) return null;
            int code = ((cmd[0] & 0xFF) << 8) | (cmd[1] & 0xFF);
            switch (code) {
                case 0x0209: // GetStatusCommand
                    return fullLightStatus();
                case 0x0909: // ClockCommand: the id probe
                    return lightStatus();
                case 0x0001: // OnOffCommand2: opcode, 8-byte app key, state
                    if (cmd.length >= 11) on = cmd[10] != 0;
                    return fullLightStatus();
                case 0x0006: // LightLevelCommand: opcode, 8-byte app key, then the state bytes
                    if (cmd.length >= 11) brightness = cmd[10] & 0xFF;
                    return fullLightStatus();
                case 0x0005: // HslLightCommand: opcode, address, hsv
                    if (cmd.length >= 5) {
                        hsv = Arrays.copyOfRange(cmd, cmd.length - 3, cmd.length);
                        lightMode = 1;
                    }
                    return fullLightStatus();
                case 0x000A: // LightnessCommand2: opcode, address, lightness
                    brightness = cmd[cmd.length - 1] & 0xFF;
                    return fullLightStatus();
                case 0x0500: // FirmwareUpdateCommand: opcode, address, firmware id, url
                    return firmwareUpdate(cmd);
                default:
                    return null;
            }
        }

        private byte[] firmwareUpdate(byte[] cmd) {
            // FirmwareUpdateCommand: code, 8-byte address, 2-byte firmware id, url length, url. The
            // light downloads (a progress report: size, percent), installs and reports done with its
            // new version; a url it can't use ends in an error report (code 1).
            int at = 2 + 8 + 2;
            String url = cmd.length > at ? new String(cmd, at + 1, Math.min(cmd[at] & 0xFF, cmd.length - at - 1), StandardCharsets.UTF_8) : "";
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            if (!url.startsWith("http")) {
                out.writeBytes(new byte[]{0x05, 0x03, 1, 1});
                return out.toByteArray();
            }
            out.writeBytes(new byte[]{0x05, 0x01, 5, 0, 1, 0, 0, 100});
            minor += 1;
            out.writeBytes(new byte[]{0x05, 0x02, 0});
            return out.toByteArray();
        }

        private void mac(ByteArrayOutputStream out) {
            for (int i = 5; i >= 0; i--) out.write((int) (mac >> (8 * i)) & 0xFF);
        }

        private void common(ByteArrayOutputStream out) {
            mac(out);
            out.write(on ? 1 : 0);
            out.write(lightMode);
            out.writeBytes(hsv);
            out.write((kelvin >> 8) & 0xFF); // temperature, two bytes
            out.write(kelvin & 0xFF);
            out.write(brightness);
            for (int i = 0; i < 8; i++) out.write(0); // effect id
            out.write(0); // secure mode
        }

        /** LightStatus: code 0x0909, 23 bytes. */
        public byte[] lightStatus() {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(0x09);
            out.write(0x09);
            out.write(23);
            common(out);
            return out.toByteArray();
        }

        /** FullLightStatus: code 0x0209, 38 bytes. */
        public byte[] fullLightStatus() {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(0x02);
            out.write(0x09);
            out.write(38);
            out.write(0); // code
            common(out);
            for (int v : new int[]{major, minor, patch}) {
                out.write((v >> 8) & 0xFF);
                out.write(v & 0xFF);
            }
            for (int i = 7; i >= 0; i--) out.write((int) (deviceType >> (8 * i)) & 0xFF);
            return out.toByteArray();
        }
    }
}
