// Part of the Telink mesh SDK stand-in, a simulation helper rather than an SDK class the app calls:
// the small simulated mesh of lights that MeshService talks to instead of Bluetooth. No crypto, no radio.
package com.telink.ble.mesh.foundation;

import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import com.telink.ble.mesh.core.MeshUtils;
import com.telink.ble.mesh.core.message.MeshMessage;
import com.telink.ble.mesh.core.message.MeshSigModel;
import com.telink.ble.mesh.core.message.Opcodes;
import com.telink.ble.mesh.core.message.config.ConfigStatus;
import com.telink.ble.mesh.core.networking.AccessType;
import com.telink.ble.mesh.entity.CompositionData;

/**
 * The lights of the simulation. Each light is either unprovisioned (found by a scan) or a node of
 * one network (identified by the network key it was provisioned with) at a unicast address. A node
 * has two elements:
 * <ul>
 * <li>primary (address): Configuration and Health servers, Generic OnOff, Generic Level (bound to
 * lightness), Time, Light Lightness, Light CTL and Light HSL servers;</li>
 * <li>secondary (address + 1): Generic Level (bound to the CTL temperature) and Light CTL
 * Temperature server.</li>
 * </ul>
 * The primary element also has the maker's vendor model ({@link #VENDOR_MODEL}), which takes a colour
 * list (opcode {@link #COLOR_LIST_OPCODE}: a count, then each colour) and plays it in a loop.
 * <ul>
 * </ul>
 * It keeps on/off, lightness (with its last non-zero value), CTL temperature and delta UV, HSL hue
 * and saturation, the colour list (effect) its vendor model was last given, the group addresses each model is subscribed to, the bound application key
 * indexes, the time it was given and its network transmit setting. Transitions are instant.
 *
 * <p>How many unprovisioned lights there are at first is read once from the system property
 * {@value #LIGHTS_PROPERTY} (default 2). They and the nodes live as long as the JVM; a Config Node
 * Reset makes a node unprovisioned again (factory state), so a later scan finds it.
 *
 * <p>Tests can read a light with {@link #getLight(int)} (a node of the network MeshService is set up
 * with) or {@link #getLights()} (every light).
 */
public final class SimulatedMesh {
    public static final String LIGHTS_PROPERTY = "mesh.sim.lights";
    public static final int DEFAULT_LIGHTS = 2;

    static final int ELEMENT_COUNT = 2;
    static final int COMPANY_ID = 0x0211;
    private static final int TEMP_MIN = 0x0320;
    private static final int TEMP_MAX = 0x4E20;
    private static final int DEFAULT_TEMPERATURE = 6500;
    /** Group addresses one model can hold. */
    private static final int SUBSCRIPTION_LIST_SIZE = 16;

    private static final int[][] ELEMENT_MODELS = {
            {MeshSigModel.SIG_MD_CFG_SERVER.modelId, MeshSigModel.SIG_MD_HEALTH_SERVER.modelId,
                    MeshSigModel.SIG_MD_G_ONOFF_S.modelId, MeshSigModel.SIG_MD_G_LEVEL_S.modelId,
                    MeshSigModel.SIG_MD_TIME_S.modelId, MeshSigModel.SIG_MD_LIGHTNESS_S.modelId,
                    MeshSigModel.SIG_MD_LIGHT_CTL_S.modelId, MeshSigModel.SIG_MD_LIGHT_HSL_S.modelId},
            {MeshSigModel.SIG_MD_G_LEVEL_S.modelId, MeshSigModel.SIG_MD_LIGHT_CTL_TEMP_S.modelId},
    };

    /** The vendor model of the company (model 0x0000), on the primary element. */
    static final int VENDOR_MODEL = COMPANY_ID;
    /** Vendor opcode 0xC0 of the company: set the colour list; unacknowledged. */
    static final int COLOR_LIST_OPCODE = 0x0211C0;

    private static SimulatedMesh instance;

    private final List<Light> lights = new ArrayList<>();

    private SimulatedMesh(int count) {
        for (int i = 1; i <= count; i++) {
            lights.add(new Light(i));
        }
    }

    static synchronized SimulatedMesh get() {
        if (instance == null) {
            instance = new SimulatedMesh(Math.max(0, Integer.getInteger(LIGHTS_PROPERTY, DEFAULT_LIGHTS)));
        }
        return instance;
    }

    // ---------------------------------------------------------------- test accessors

    /**
     * The light whose elements include address in the network MeshService is set up with, or null.
     */
    public static LightState getLight(int address) {
        byte[] netKey = MeshService.getInstance().currentNetworkKey();
        SimulatedMesh mesh = get();
        synchronized (mesh) {
            Light light = mesh.nodeWithElement(netKey, address);
            return light == null ? null : new LightState(light);
        }
    }

    /**
     * Switches the power of the node whose elements include address (in the network MeshService is
     * set up with). An unpowered light hears and answers nothing; powered again, it publishes its
     * on/off state, as a light does when it starts. The phone's link follows (MeshService).
     */
    public static void setPowered(int address, boolean powered) {
        byte[] netKey = MeshService.getInstance().currentNetworkKey();
        SimulatedMesh mesh = get();
        Reply published = null;
        synchronized (mesh) {
            Light light = mesh.nodeWithElement(netKey, address);
            if (light == null || light.powered == powered) return;
            light.powered = powered;
            if (powered) published = light.handle(0, Opcodes.G_ONOFF_GET, new byte[0]);
        }
        MeshService.getInstance().nodePowerChanged(published == null ? 0 : published.src,
                published == null ? 0 : published.opcode, published == null ? null : published.params);
    }

    /**
     * A light that is a mesh light too (a BluFi light that has joined the Wi-Fi): from now on it
     * advertises, unprovisioned, with this Bluetooth address.
     */
    public static void addLight(String mac) {
        SimulatedMesh mesh = get();
        synchronized (mesh) {
            for (Light light : mesh.lights) if (light.mac.equalsIgnoreCase(mac)) return;
            mesh.lights.add(new Light(mac.toUpperCase(java.util.Locale.ROOT)));
        }
    }

    /** Factory-resets and powers every light, as a fresh set of lights for the next test. */
    public static void resetLights() {
        SimulatedMesh mesh = get();
        synchronized (mesh) {
            for (Light light : mesh.lights) {
                light.factoryReset();
                light.powered = true;
            }
        }
    }

    /** Every light, unprovisioned ones included, in creation order. */
    public static List<LightState> getLights() {
        SimulatedMesh mesh = get();
        synchronized (mesh) {
            List<LightState> out = new ArrayList<>();
            for (Light light : mesh.lights) out.add(new LightState(light));
            return out;
        }
    }

    /** What a test sees of a light: a copy made when asked. */
    public static final class LightState {
        public final String mac;
        /** Hex, as com.telink.ble.mesh.util.Arrays.bytesToHexString writes it. */
        public final String deviceUuid;
        public final boolean provisioned;
        /** Primary element address; 0 when unprovisioned. */
        public final int unicastAddress;
        public final int elementCount;
        public final boolean bound;
        /** 1 on, 0 off. */
        public final int onOff;
        /** Light Lightness Actual, 0..65535. */
        public final int lightness;
        /** CTL temperature in kelvin, 800..20000. */
        public final int temperature;
        public final int deltaUV;
        public final int hue;
        public final int saturation;
        /** Every group address any model of the light is subscribed to, ascending. */
        public final List<Integer> groups;
        /** The colour list the light plays (the vendor message's parameters), or null. */
        public final byte[] colorList;
        /** The last time set, seconds since 2000-01-01 TAI (0 if never). */
        public final long taiSeconds;
        public final boolean powered;

        private LightState(Light l) {
            powered = l.powered;
            mac = l.mac;
            deviceUuid = com.telink.ble.mesh.util.Arrays.bytesToHexString(l.uuid);
            provisioned = l.provisioned;
            unicastAddress = l.provisioned ? l.address : 0;
            elementCount = ELEMENT_COUNT;
            bound = !l.appKeys.isEmpty();
            onOff = l.lightness > 0 ? 1 : 0;
            lightness = l.lightness;
            temperature = l.temperature;
            deltaUV = l.deltaUV;
            hue = l.hue;
            saturation = l.saturation;
            Set<Integer> all = new TreeSet<>();
            for (Set<Integer> s : l.subscriptions.values()) all.addAll(s);
            groups = Collections.unmodifiableList(new ArrayList<>(all));
            taiSeconds = l.taiSeconds;
            colorList = l.colorList == null ? null : l.colorList.clone();
        }

        @Override
        public String toString() {
            return "LightState{mac=" + mac + ", address=0x" + Integer.toHexString(unicastAddress) + ", onOff=" + onOff
                    + ", lightness=" + lightness + ", temperature=" + temperature + ", hue=" + hue
                    + ", saturation=" + saturation + ", groups=" + groups + "}";
        }
    }

    // ---------------------------------------------------------------- used by MeshService

    /** An access message a node sends back: source element, opcode, parameters. */
    static final class Reply {
        final int src;
        final int opcode;
        final byte[] params;

        Reply(int src, int opcode, byte[] params) {
            this.src = src;
            this.opcode = opcode;
            this.params = params;
        }
    }

    /** An unprovisioned light as a scan sees it. */
    static final class Advert {
        final String mac;
        final byte[] uuid;
        final byte[] scanRecord;

        Advert(String mac, byte[] uuid, byte[] scanRecord) {
            this.mac = mac;
            this.uuid = uuid;
            this.scanRecord = scanRecord;
        }
    }

    /** The result of provisioning. */
    static final class Provisioned {
        final byte[] deviceKey;
        final byte[] capabilities;

        Provisioned(byte[] deviceKey, byte[] capabilities) {
            this.deviceKey = deviceKey;
            this.capabilities = capabilities;
        }
    }

    synchronized List<Advert> unprovisionedAdverts() {
        List<Advert> out = new ArrayList<>();
        for (Light l : lights) {
            if (!l.provisioned) out.add(new Advert(l.mac, l.uuid.clone(), l.scanRecord()));
        }
        return out;
    }

    /** Lowest primary address of the network's nodes, or 0 when it has none. */
    synchronized int firstNodeAddress(byte[] netKey) {
        int best = 0;
        for (Light l : lights) {
            if (l.inNetwork(netKey) && l.powered && (best == 0 || l.address < best)) best = l.address;
        }
        return best;
    }

    synchronized boolean isNode(byte[] netKey, int primaryAddress) {
        Light l = nodeWithElement(netKey, primaryAddress);
        return l != null && l.address == primaryAddress && l.powered;
    }

    /**
     * Provisions the unprovisioned light with this UUID (or, failing that, this MAC) into the
     * network at address. localAddress is the provisioner's own address (0: none).
     *
     * @throws IllegalStateException with the reason when it can't be done
     */
    synchronized Provisioned provision(byte[] uuid, String mac, int address, byte[] netKey, int netKeyIndex,
                                       int localAddress) {
        Light light = null;
        for (Light l : lights) {
            if (!l.provisioned && uuid != null && java.util.Arrays.equals(l.uuid, uuid)) light = l;
        }
        if (light == null && mac != null) {
            for (Light l : lights) {
                if (!l.provisioned && mac.equalsIgnoreCase(l.mac)) light = l;
            }
        }
        if (light == null) throw new IllegalStateException("no unprovisioned device with this UUID in range");
        int last = address + ELEMENT_COUNT - 1;
        if (!MeshUtils.validUnicastAddress(address) || !MeshUtils.validUnicastAddress(last)) {
            throw new IllegalStateException("invalid unicast address 0x" + Integer.toHexString(address));
        }
        if (localAddress >= address && localAddress <= last) {
            throw new IllegalStateException("address 0x" + Integer.toHexString(address) + " is the provisioner's");
        }
        for (Light l : lights) {
            if (l.inNetwork(netKey) && address <= l.address + ELEMENT_COUNT - 1 && l.address <= last) {
                throw new IllegalStateException("address 0x" + Integer.toHexString(address)
                        + " is taken by node 0x" + Integer.toHexString(l.address));
            }
        }
        light.provisioned = true;
        light.address = address;
        light.netKey = netKey == null ? null : netKey.clone();
        light.netKeyIndex = netKeyIndex;
        light.deviceKey = MeshUtils.generateRandom(16);
        return new Provisioned(light.deviceKey.clone(), capabilities());
    }

    /**
     * Binds the application key index to every model of the node at primaryAddress and returns its
     * composition data (page 0).
     *
     * @throws IllegalStateException with the reason when there is no such node
     */
    synchronized byte[] bind(byte[] netKey, int primaryAddress, byte[] uuid, int appKeyIndex) {
        Light light = nodeWithElement(netKey, primaryAddress);
        if (light == null || light.address != primaryAddress) {
            throw new IllegalStateException("no node at 0x" + Integer.toHexString(primaryAddress));
        }
        if (uuid != null && uuid.length > 0 && !java.util.Arrays.equals(uuid, light.uuid)) {
            throw new IllegalStateException("node at 0x" + Integer.toHexString(primaryAddress) + " has another UUID");
        }
        light.appKeys.add(appKeyIndex);
        return compositionData().toBytes();
    }

    /**
     * Delivers an access message sent by src in the network and returns what the nodes answer.
     * Application messages reach each element that has the model of the opcode, is bound to the
     * message's application key index, and is addressed by unicast, by a group its model is
     * subscribed to, or (primary elements only) by 0xFFFF and the other fixed group addresses.
     * Configuration (device key) messages reach the node whose primary address is the destination.
     * Unacknowledged sets are answered too, as a light publishing its new state would.
     */
    synchronized List<Reply> deliver(byte[] netKey, int src, MeshMessage message) {
        List<Reply> replies = new ArrayList<>();
        int dst = message.getDestinationAddress();
        int opcode = message.getOpcode();
        byte[] params = message.getParams() == null ? new byte[0] : message.getParams();
        if (message.getAccessType() == AccessType.DEVICE) {
            Light node = nodeWithElement(netKey, dst);
            if (node != null && node.address == dst && node.powered) {
                configure(node, opcode, params, replies);
            }
            return replies;
        }
        int model = modelOf(opcode);
        if (model < 0) return replies;
        for (Light l : new ArrayList<>(lights)) {
            if (!l.inNetwork(netKey) || !l.powered || !l.appKeys.contains(message.getAppKeyIndex())) continue;
            for (int e = 0; e < ELEMENT_COUNT; e++) {
                if (!hasModel(e, model)) continue;
                int elementAddress = l.address + e;
                boolean reached = dst == elementAddress
                        || (dst >= 0xFFFC && e == 0)
                        || (dst >= 0xC000 && dst < 0xFFFC && l.subscribed(e, model, dst));
                if (reached) {
                    Reply reply = l.handle(e, opcode, params);
                    if (reply != null) replies.add(reply);
                }
            }
        }
        return replies;
    }

    // ---------------------------------------------------------------- internals

    private Light nodeWithElement(byte[] netKey, int address) {
        for (Light l : lights) {
            if (l.inNetwork(netKey) && address >= l.address && address < l.address + ELEMENT_COUNT) return l;
        }
        return null;
    }

    private static boolean hasModel(int element, int modelId) {
        if (element < 0 || element >= ELEMENT_MODELS.length) return false;
        for (int m : ELEMENT_MODELS[element]) {
            if (m == modelId) return true;
        }
        return element == 0 && modelId == VENDOR_MODEL;
    }

    /** The server model that handles an application opcode, or -1. */
    private static int modelOf(int opcode) {
        switch (opcode) {
            case Opcodes.G_ONOFF_GET:
            case Opcodes.G_ONOFF_SET:
            case Opcodes.G_ONOFF_SET_NOACK:
                return MeshSigModel.SIG_MD_G_ONOFF_S.modelId;
            case Opcodes.G_LEVEL_GET:
            case Opcodes.G_LEVEL_SET:
            case Opcodes.G_LEVEL_SET_NOACK:
                return MeshSigModel.SIG_MD_G_LEVEL_S.modelId;
            case Opcodes.LIGHTNESS_GET:
            case Opcodes.LIGHTNESS_SET:
            case Opcodes.LIGHTNESS_SET_NOACK:
                return MeshSigModel.SIG_MD_LIGHTNESS_S.modelId;
            case Opcodes.LIGHT_CTL_GET:
            case Opcodes.LIGHT_CTL_SET:
            case Opcodes.LIGHT_CTL_SET_NOACK:
                return MeshSigModel.SIG_MD_LIGHT_CTL_S.modelId;
            case Opcodes.LIGHT_CTL_TEMP_GET:
            case Opcodes.LIGHT_CTL_TEMP_SET:
            case Opcodes.LIGHT_CTL_TEMP_SET_NOACK:
                return MeshSigModel.SIG_MD_LIGHT_CTL_TEMP_S.modelId;
            case Opcodes.LIGHT_HSL_GET:
            case Opcodes.LIGHT_HSL_SET:
            case Opcodes.LIGHT_HSL_SET_NOACK:
                return MeshSigModel.SIG_MD_LIGHT_HSL_S.modelId;
            case Opcodes.TIME_SET:
                return MeshSigModel.SIG_MD_TIME_S.modelId;
            case COLOR_LIST_OPCODE:
                return VENDOR_MODEL;
            default:
                return -1;
        }
    }

    private static CompositionData compositionData() {
        CompositionData cd = new CompositionData();
        cd.cid = COMPANY_ID;
        cd.pid = 0x0001;
        cd.vid = 0x0001;
        cd.crpl = 0x0020;
        cd.features = 0x0007; // relay, proxy, friend
        for (int[] models : ELEMENT_MODELS) {
            CompositionData.Element e = new CompositionData.Element();
            e.location = 0x0000;
            e.sigModels = new ArrayList<>();
            for (int m : models) e.sigModels.add(m);
            e.vendorModels = new ArrayList<>();
            if (cd.elements.isEmpty()) e.vendorModels.add(VENDOR_MODEL);
            e.sigNum = e.sigModels.size();
            e.vendorNum = e.vendorModels.size();
            cd.elements.add(e);
        }
        return cd;
    }

    /** Provisioning Capabilities PDU: elements, FIPS P-256, no OOB of any kind. */
    private static byte[] capabilities() {
        return new byte[]{(byte) ELEMENT_COUNT, 0x00, 0x01, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};
    }

    private void configure(Light node, int opcode, byte[] p, List<Reply> replies) {
        switch (opcode) {
            case Opcodes.CFG_MODEL_SUB_ADD:
            case Opcodes.CFG_MODEL_SUB_DEL:
            case Opcodes.CFG_MODEL_SUB_OVER_WRITE: {
                if (p.length != 6 && p.length != 8) return;
                int elementAddress = u16(p, 0);
                int group = u16(p, 2);
                boolean sig = p.length == 6;
                int model = sig ? u16(p, 4) : MeshUtils.bytes2Integer(p, 4, 4, ByteOrder.LITTLE_ENDIAN);
                int element = elementAddress - node.address;
                ConfigStatus status;
                if (element < 0 || element >= ELEMENT_COUNT) {
                    status = ConfigStatus.INVALID_ADDRESS;
                } else if (!sig || !hasModel(element, model)) {
                    status = ConfigStatus.INVALID_MODEL;
                } else if (group < 0xC000 || group == 0xFFFF) {
                    status = ConfigStatus.INVALID_ADDRESS;
                } else {
                    status = node.subscribe(element, model, group, opcode);
                }
                byte[] out = new byte[1 + p.length];
                out[0] = (byte) status.code;
                System.arraycopy(p, 0, out, 1, p.length);
                replies.add(new Reply(node.address, Opcodes.CFG_MODEL_SUB_STATUS, out));
                break;
            }
            case Opcodes.CFG_NW_TRANSMIT_SET:
                if (p.length < 1) return;
                node.networkTransmit = p[0] & 0xFF;
                replies.add(new Reply(node.address, Opcodes.CFG_NW_TRANSMIT_STATUS, new byte[]{(byte) node.networkTransmit}));
                break;
            case Opcodes.CFG_NW_TRANSMIT_GET:
                replies.add(new Reply(node.address, Opcodes.CFG_NW_TRANSMIT_STATUS, new byte[]{(byte) node.networkTransmit}));
                break;
            case Opcodes.CFG_NODE_RESET:
                replies.add(new Reply(node.address, Opcodes.CFG_NODE_RESET_STATUS, new byte[0]));
                node.factoryReset();
                break;
            default:
                break;
        }
    }

    private static int u16(byte[] p, int offset) {
        return MeshUtils.bytes2Integer(p, offset, 2, ByteOrder.LITTLE_ENDIAN);
    }

    private static byte[] le16(int... values) {
        byte[] out = new byte[values.length * 2];
        for (int i = 0; i < values.length; i++) {
            out[i * 2] = (byte) values[i];
            out[i * 2 + 1] = (byte) (values[i] >> 8);
        }
        return out;
    }

    private static int clampTemperature(int t) {
        return Math.max(TEMP_MIN, Math.min(TEMP_MAX, t));
    }

    private static final class Light {
        final String mac;
        final byte[] uuid;

        boolean provisioned;
        /** Cut off by a test (setPowered); a power cut keeps the light's network state. */
        boolean powered = true;
        int address;
        byte[] netKey;
        int netKeyIndex;
        byte[] deviceKey;
        final Set<Integer> appKeys = new HashSet<>();
        /** Key: element index << 32 | model id. */
        final Map<Long, Set<Integer>> subscriptions = new HashMap<>();
        int networkTransmit;

        int lightness;
        int lastLightness;
        int temperature;
        int deltaUV;
        int hue;
        int saturation;
        long taiSeconds;
        int zoneOffset;
        byte[] colorList;

        Light(int index) {
            this(String.format("A4:C1:38:5E:%02X:%02X", (index >> 8) & 0xFF, index & 0xFF));
        }

        Light(String mac) {
            this.mac = mac;
            byte[] macBytes = com.telink.ble.mesh.util.Arrays.hexToBytes(mac);
            this.uuid = new byte[16];
            byte[] tag = {'T', 'L', 'K', 'S', 'I', 'M'};
            System.arraycopy(tag, 0, uuid, 0, tag.length);
            System.arraycopy(macBytes, 0, uuid, 10, macBytes.length);
            factoryReset();
        }

        void factoryReset() {
            provisioned = false;
            address = 0;
            netKey = null;
            netKeyIndex = 0;
            deviceKey = null;
            appKeys.clear();
            subscriptions.clear();
            networkTransmit = 0;
            lightness = 0xFFFF;
            lastLightness = 0xFFFF;
            temperature = DEFAULT_TEMPERATURE;
            deltaUV = 0;
            hue = 0;
            saturation = 0;
            taiSeconds = 0;
            zoneOffset = 0;
            colorList = null;
        }

        boolean inNetwork(byte[] key) {
            return provisioned && java.util.Arrays.equals(netKey, key);
        }

        /** Flags, the Mesh Provisioning Service UUID, its service data: device UUID + OOB info 0. */
        byte[] scanRecord() {
            byte[] record = new byte[3 + 4 + 22];
            int i = 0;
            record[i++] = 0x02; record[i++] = 0x01; record[i++] = 0x06;
            record[i++] = 0x03; record[i++] = 0x03; record[i++] = 0x27; record[i++] = 0x18;
            record[i++] = 0x15; record[i++] = 0x16; record[i++] = 0x27; record[i++] = 0x18;
            System.arraycopy(uuid, 0, record, i, 16);
            i += 16;
            record[i++] = 0x00;
            record[i] = 0x00;
            return record;
        }

        boolean subscribed(int element, int model, int group) {
            Set<Integer> s = subscriptions.get(key(element, model));
            return s != null && s.contains(group);
        }

        ConfigStatus subscribe(int element, int model, int group, int opcode) {
            Set<Integer> s = subscriptions.computeIfAbsent(key(element, model), k -> new HashSet<>());
            if (opcode == Opcodes.CFG_MODEL_SUB_DEL) {
                s.remove(group);
                return ConfigStatus.SUCCESS;
            }
            if (opcode == Opcodes.CFG_MODEL_SUB_OVER_WRITE) s.clear();
            if (!s.contains(group) && s.size() >= SUBSCRIPTION_LIST_SIZE) return ConfigStatus.INSUFFICIENT_RESOURCES;
            s.add(group);
            return ConfigStatus.SUCCESS;
        }

        private static long key(int element, int model) {
            return ((long) element << 32) | (model & 0xFFFFFFFFL);
        }

        void setLightness(int value) {
            lightness = value & 0xFFFF;
            if (lightness > 0) lastLightness = lightness;
        }

        int temperatureLevel() {
            return (int) ((long) (temperature - TEMP_MIN) * 65535 / (TEMP_MAX - TEMP_MIN)) - 32768;
        }

        /** Handles one application message on element e; returns the status it sends, or null. */
        @SuppressWarnings("fallthrough")
        Reply handle(int e, int opcode, byte[] p) {
            int src = address + e;
            switch (opcode) {
                case Opcodes.G_ONOFF_SET:
                case Opcodes.G_ONOFF_SET_NOACK:
                    if (p.length < 2) return null;
                    setLightness(p[0] != 0 ? (lastLightness > 0 ? lastLightness : 0xFFFF) : 0);
                    // fall through
                case Opcodes.G_ONOFF_GET:
                    return new Reply(src, Opcodes.G_ONOFF_STATUS, new byte[]{(byte) (lightness > 0 ? 1 : 0)});
                case Opcodes.G_LEVEL_SET:
                case Opcodes.G_LEVEL_SET_NOACK: {
                    if (p.length < 3) return null;
                    int level = (short) u16(p, 0);
                    if (e == 0) {
                        setLightness(level + 32768);
                    } else {
                        temperature = clampTemperature(TEMP_MIN
                                + (int) ((long) (level + 32768) * (TEMP_MAX - TEMP_MIN) / 65535));
                    }
                }
                // fall through
                case Opcodes.G_LEVEL_GET:
                    return new Reply(src, Opcodes.G_LEVEL_STATUS, le16(e == 0 ? lightness - 32768 : temperatureLevel()));
                case Opcodes.LIGHTNESS_SET:
                case Opcodes.LIGHTNESS_SET_NOACK:
                    if (p.length < 3) return null;
                    setLightness(u16(p, 0));
                    // fall through
                case Opcodes.LIGHTNESS_GET:
                    return new Reply(src, Opcodes.LIGHTNESS_STATUS, le16(lightness));
                case Opcodes.LIGHT_CTL_SET:
                case Opcodes.LIGHT_CTL_SET_NOACK:
                    if (p.length < 7) return null;
                    setLightness(u16(p, 0));
                    temperature = clampTemperature(u16(p, 2));
                    deltaUV = (short) u16(p, 4);
                    // fall through
                case Opcodes.LIGHT_CTL_GET:
                    return new Reply(src, Opcodes.LIGHT_CTL_STATUS, le16(lightness, temperature));
                case Opcodes.LIGHT_CTL_TEMP_SET:
                case Opcodes.LIGHT_CTL_TEMP_SET_NOACK:
                    if (p.length < 5) return null;
                    temperature = clampTemperature(u16(p, 0));
                    deltaUV = (short) u16(p, 2);
                    // fall through
                case Opcodes.LIGHT_CTL_TEMP_GET:
                    // Sent from the primary address: the app looks the light up by the address it
                    // stores (the primary one), not by its temperature element.
                    return new Reply(address, Opcodes.LIGHT_CTL_TEMP_STATUS, le16(temperature, deltaUV));
                case Opcodes.LIGHT_HSL_SET:
                case Opcodes.LIGHT_HSL_SET_NOACK:
                    if (p.length < 7) return null;
                    setLightness(u16(p, 0));
                    hue = u16(p, 2);
                    saturation = u16(p, 4);
                    // fall through
                case Opcodes.LIGHT_HSL_GET:
                    return new Reply(src, Opcodes.LIGHT_HSL_STATUS, le16(lightness, hue, saturation));
                case Opcodes.TIME_SET:
                    if (p.length < 10) return null;
                    taiSeconds = MeshUtils.bytes2Integer(p, 0, 4, ByteOrder.LITTLE_ENDIAN) & 0xFFFFFFFFL
                            | ((long) (p[4] & 0xFF) << 32);
                    zoneOffset = (p[9] & 0xFF) - 64;
                    return null; // Time Status is not part of this stand-in
                case COLOR_LIST_OPCODE:
                    if (p.length < 1) return null;
                    colorList = p.clone();
                    return null;
                default:
                    return null;
            }
        }
    }
}
