/*
 * Builds and completes the mesh network description held in a MeshInfo. createMeshInfo makes a
 * fresh network with three random net keys and three random app keys, a unicast range, and a node
 * for the phone itself, whose elements come from a fixed composition byte table. ensureTimestamp
 * fills in a missing timestamp and adds a default provisioner when none exists. It then rebuilds
 * elements, keys and features for the other nodes from their parsed composition data. The
 * provisioner step must run first, because nodes are told apart from the provisioner by matching
 * their UUID against the provisioners list.
 */
package app.mesh

import com.torronex.bean.Features
import com.torronex.bean.NodeInfo
import com.torronex.bean.NodeKey
import com.torronex.bean.bluetooth.AddressRange
import com.torronex.bean.bluetooth.Element
import com.torronex.bean.bluetooth.MeshAppKey
import com.torronex.bean.bluetooth.MeshInfo
import com.torronex.bean.bluetooth.MeshNetKey
import com.torronex.bean.bluetooth.MeshSecurity
import com.torronex.bean.bluetooth.Model
import com.torronex.bean.bluetooth.Provisioner
import com.torronex.bean.bluetooth.Publish
import com.torronex.bean.bluetooth.PublishModel
import com.torronex.bean.bluetooth.PublishPeriod
import com.torronex.bean.bluetooth.Transmit
import com.telink.ble.mesh.core.MeshUtils
import com.telink.ble.mesh.core.message.MeshSigModel
import com.telink.ble.mesh.entity.CompositionData
import com.telink.ble.mesh.util.Arrays
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Holds only companion members, so every caller shares the same flags and helpers.
 */
class MeshProvisioner {

    companion object {

        /**
         * Shared by all callers; in this code it is written only through setPendingFlag and read
         * only through isPendingFlagSet.
         */
        private var pendingFlag = false

        /**
         * True while the phone is connected to the mesh: set on auto-connect login, cleared on
         * disconnect.
         */
        var isConnected = false

        /**
         * The unicast address of the provisioner's own node; createMeshInfo sets localAddress to
         * it and provisionIndex one above it, giving 1 and 2.
         */
        private val localAddressBase = 1

        /**
         * 设备支持的element
         */
        private val compositionBytes =
            byteArrayOf(
                0x00, 0x00, 0x01, 0x01, 0x33, 0x31, 0xE8.toByte(), 0x03, 0x04, 0x00, 0x00, 0x00, 0x17, 0x01, 0x00, 0x00,
                0x01, 0x00, 0x02, 0x00, 0x03, 0x00, 0x05, 0x00, 0x00, 0xFE.toByte(), 0x01, 0xFE.toByte(), 0x02, 0xFE.toByte(), 0x03, 0xFE.toByte(),
                0x00, 0xFF.toByte(), 0x01, 0xFF.toByte(), 0x02, 0x12, 0x01, 0x10, 0x03, 0x10, 0x05, 0x10, 0x08, 0x10, 0x05, 0x12,
                0x08, 0x12, 0x02, 0x13, 0x05, 0x13, 0x09, 0x13, 0x11, 0x13, 0x15, 0x10, 0x11, 0x02, 0x01, 0x00
            )

        fun setPendingFlag(pendingFlag: Boolean) {
            this.pendingFlag = pendingFlag
        }

        /**
         * 填充设备的组成数据
         */
        private fun fillCompositionData(deviceInfo: NodeInfo, appkeyIndex: Int) {
            // Replaces any existing elements, so a repeated call does not duplicate them; the
            // parsed data always comes from the fixed compositionBytes, never from the node.
            deviceInfo.elements = ArrayList()
            val compositionData = CompositionData.from(compositionBytes)
            // Element index follows parse order, and location becomes four upper-case hex digits,
            // so 0x0001 gives "0001".
            for ((index, e) in compositionData.elements.withIndex()) {
                val element = Element()
                element.index = index
                element.location = String.format("%04X", e.location)
                element.models = ArrayList()
                // SIG model ids are printed with four hex digits (0x2A gives "002A"); each is
                // bound to the given app key index and starts with an empty subscription list.
                if (e.sigNum != 0) {
                    for (sig in e.sigModels.orEmpty()) {
                        val model = Model()
                        model.modelId = String.format("%04X", sig)
                        model.bind = ArrayList()
                        model.bind?.add(appkeyIndex)
                        model.subscribe = ArrayList()
                        element.models?.add(model)
                    }
                }
                // Vendor ids are 32-bit, hence eight hex digits; unlike SIG models they get no
                // subscribe list.
                if (e.vendorNum != 0) {
                    for (vendor in e.vendorModels.orEmpty()) {
                        val model = Model()
                        model.modelId = String.format("%08X", vendor)
                        model.bind = ArrayList()
                        model.bind?.add(appkeyIndex)
                        element.models?.add(model)
                    }
                }
                deviceInfo.elements.add(element)
            }

            // The company, product, version and replay-protection values from the same table are
            // stored as four-digit hex strings.
            deviceInfo.cid = String.format("%04X", compositionData.cid)
            deviceInfo.pid = String.format("%04X", compositionData.pid)
            deviceInfo.vid = String.format("%04X", compositionData.vid)
            deviceInfo.crpl = String.format("%04X", compositionData.crpl)
        }

        /**
         * 是否为默认可订阅的 SIG model
         */
        private fun isDefaultSigModel(targetId: Int): Boolean {
            // Linear scan of the library's default subscription list that returns on the first
            // match.
            for (sig in MeshSigModel.getDefaultSubList()) {
                if (sig.modelId == targetId) {
                    return true
                }
            }
            return false
        }

        /**
         * 添加当前设备为节点地址
         */
        private fun addProvisionerNode(meshInfo: MeshInfo) {
            val deviceInfo = NodeInfo()
            // The phone's own node reuses provisionerUUID, which lets isProvisionerNode recognise
            // it once runProvisionerSetup has created a provisioner with that UUID.
            deviceInfo.deviceUUID = meshInfo.provisionerUUID
            deviceInfo.meshAddress = meshInfo.localAddress
            deviceInfo.name = "Telink iOS provisioner node"
            deviceInfo.netKeys = ArrayList()
            // Both key lists hold only index 0, which is the first net key and app key made in
            // createMeshInfo.
            deviceInfo.netKeys?.add(NodeKey(0, false))
            deviceInfo.appKeys = ArrayList()
            deviceInfo.appKeys?.add(NodeKey(0, false))
            // Each call produces a fresh random device key.
            deviceInfo.deviceKey = generateDeviceKey()
            deviceInfo.security = MeshSecurity.Secure.desc

            // Elements come from the fixed table and are bound to the network's default app key
            // index.
            fillCompositionData(deviceInfo, meshInfo.defaultAppKeyIndex)
            // The node list is created on first use so that the provisioner node can be appended.
            if (meshInfo.nodes == null) {
                meshInfo.nodes = ArrayList()
            }
            meshInfo.nodes.add(deviceInfo)
        }

        private fun generateDeviceKey(): String {
            // Draws 16 bytes from the platform's strong SecureRandom and returns them hex-encoded.
            val randomBytes = ByteArray(16)
            val sRandom: SecureRandom = SecureRandom.getInstanceStrong()
            sRandom.nextBytes(randomBytes)
            return Arrays.bytesToHexString(randomBytes)
        }

        /**
         * 初始化一个网络信息
         *
         */
        fun createMeshInfo(): MeshInfo {
            // Fields are filled in order because addProvisionerNode, called last, reads the
            // localAddress and provisionerUUID that are set earlier.
            val meshInfo = MeshInfo()

            // The mesh UUID, and later the provisioner UUID, each come from 16 fresh random bytes.
            meshInfo.meshUUID = MeshUtils.byteArrayToUuid(MeshUtils.generateRandom(16))
            meshInfo.meshNetKeyList = java.util.ArrayList()
            val netKeyNames = arrayOf("Default Net Key", "Sub Net Key 1", "Sub Net Key 2")
            val appKeyNames = arrayOf("Default App Key", "Sub App Key 1", "Sub App Key 2")
            // Each app key and each net key gets fresh random bytes. Each app key is bound to the
            // net key with the same index.
            for (i in 0 until 3) {
                // Loop index i is also the key index, so net keys 0, 1 and 2 are added in that
                // order and index 0 holds the default.
                val netKey = MeshNetKey(
                    netKeyNames[i],
                    i,
                    Arrays.bytesToHexString(MeshUtils.generateRandom(16))
                )
                meshInfo.meshNetKeyList.add(netKey)
                val appKey =
                    MeshAppKey(appKeyNames[i], i, Arrays.bytesToHexString(MeshUtils.generateRandom(16)), i)
                meshInfo.appKeyList.add(appKey)
            }
            // The IV index starts at zero, stored as eight hex digits: "00000000".
            meshInfo.ivIndex = String.format("%08X", 0)

            //localAddress
            meshInfo.localAddress = getLocalAddress()
            // With a local address of 1, this sets provisionIndex to 2, the first address above
            // the provisioner's own.
            meshInfo.provisionIndex = getLocalAddress() + 1

            //UUID
            meshInfo.provisionerUUID = MeshUtils.byteArrayToUuid(MeshUtils.generateRandom(16))

            //groups: 数据对象，用于描述网络中存储组地址的范围信息
            meshInfo.groups = ArrayList()
            //地址分配相关变量
            meshInfo.unicastRange = ArrayList()
            // Unicast addresses 0x0001 to 0x0400 are reserved, and addressTopLimit matches the
            // high end of that range.
            meshInfo.unicastRange.add(AddressRange(0x0001, 0x400))
            meshInfo.addressTopLimit = 0x400
            //rootNode
            addProvisionerNode(meshInfo)
            return meshInfo
        }

        /**
         * 检查节点是否为 provisioner 节点
         */
        fun isProvisionerNode(meshInfo: MeshInfo, deviceInfo: NodeInfo): Boolean {
            // Scans every provisioner without stopping early; any match between a provisioner UUID
            // and the node's deviceUUID makes the result true.
            var isProvisioner = false
            AppUtils.runSafely {
                for (provisioner in meshInfo.provisioners) {
                    if (provisioner.uuid == deviceInfo.deviceUUID) {
                        isProvisioner = true
                    }
                }
            }
            return isProvisioner
        }

        /**
         * 为普通节点填充配置信息
         */
        private fun runCommonNodeConfig(meshInfo: MeshInfo) {
            AppUtils.runSafely {
                // A null or empty node list leaves the mesh unchanged.
                if (meshInfo.nodes.isNullOrEmpty()) return@runSafely
                for (deviceInfo in meshInfo.nodes) {
                    // 如果是当前设备，不进行处理
                    if (isProvisionerNode(meshInfo, deviceInfo)) {
                        continue
                    }
                    // Nodes that report no elements are left untouched, including their keys and
                    // name.
                    if (deviceInfo.elementCnt <= 0) {
                        continue
                    }

                    // 处理 Element
                    deviceInfo.elements = ArrayList()
                    // With parsed composition data the elements are rebuilt model by model;
                    // without it, elementCnt empty Element placeholders are added.
                    if (deviceInfo.compositionData != null) {
                        val r = deviceInfo.compositionData!!
                        deviceInfo.cid = String.format("%04X", r.cid)
                        deviceInfo.pid = String.format("%04X", r.pid)
                        deviceInfo.vid = String.format("%04X", r.vid)
                        deviceInfo.crpl = String.format("%04X", r.crpl)
                        // Each feature bit maps to 1 when set and to 2 when clear, so features 0x5
                        // gives relay 1, proxy 2, friend 1 and lowPower 2.
                        val feature: Int = r.features
                        val relay =
                            if (feature and 0x1 == 0) 2 else 1
                        val proxy =
                            if (feature and 0x2 == 0) 2 else 1
                        val friend =
                            if (feature and 0x4 == 0) 2 else 1
                        val lowPower =
                            if (feature and 0x8 == 0) 2 else 1
                        deviceInfo.features = Features(relay, proxy, friend, lowPower)
                        // An empty element list leaves elements empty even though elementCnt is
                        // positive.
                        if (!r.elements.isNullOrEmpty()) {
                            val elements = r.elements
                            for ((index, element) in elements.withIndex()) {
                                val ele = Element()
                                ele.index = index
                                ele.location = String.format("%04X", element.location)
                                ele.models = ArrayList()
                                // The node holds a single publish model, so only the SIG model
                                // whose id equals its modelId gets a publish entry.
                                val publishModel: PublishModel? =
                                    deviceInfo.publishModel
                                if (element.sigNum != 0) {
                                    if (!element.sigModels.isNullOrEmpty()) {
                                        for (sigModelId in element.sigModels) {
                                            val sigModel = Model()
                                            sigModel.modelId =
                                                String.format("%04X", sigModelId)
                                            sigModel.bind = ArrayList()
                                            sigModel.bind?.add(meshInfo.defaultAppKeyIndex)
                                            sigModel.subscribe = ArrayList()
                                            // Only models in the default subscription list copy
                                            // the node's subList, each address as four hex digits
                                            // (0xC001 gives "C001"); other SIG models keep an
                                            // empty list.
                                            if (isDefaultSigModel(sigModelId)) {
                                                for (addr in deviceInfo.subList) {
                                                    sigModel.subscribe?.add(String.format("%04X", addr))
                                                }
                                            }
                                            //发布
                                            if (publishModel != null && sigModelId == publishModel.modelId) {
                                                // Publish fields are copied from the node's publish
                                                // model, with key index 0.
                                                val pb = Publish()
                                                pb.address =
                                                    String.format("%04X", publishModel.address)
                                                pb.index = 0
                                                pb.ttl = publishModel.ttl.toInt()
                                                // The stored period is converted into a step count
                                                // and a resolution through TransitionTime.
                                                val period: com.telink.ble.mesh.entity.TransitionTime? =
                                                    com.telink.ble.mesh.entity.TransitionTime.fromTime(
                                                        publishModel.period
                                                    )
                                                val pp =
                                                    PublishPeriod()
                                                pp.numberOfSteps =
                                                    period!!.number.toByte()
                                                pp.resolution =
                                                    period.resolution
                                                pb.period = pp
                                                pb.credentials =
                                                    publishModel.credential.toInt()
                                                // Retransmit keeps the count and turns the stored
                                                // interval into (interval + 1) * 50, so an interval
                                                // of 3 becomes 200.
                                                pb.retransmit = Transmit(
                                                    publishModel.transmitCount.toInt(),
                                                    (publishModel.transmitInterval.toInt() + 1) * 50
                                                )
                                                sigModel.publish = pb
                                            }
                                            ele.models?.add(sigModel)
                                        }
                                    }
                                }

                                // Vendor models are bound like SIG models but get no subscriptions
                                // and no publish entry.
                                if (element.vendorNum != 0) {
                                    for (vendorModelId in element.vendorModels.orEmpty()) {
                                        val vendorModel = Model()
                                        vendorModel.modelId =
                                            String.format("%08X", vendorModelId)
                                        vendorModel.bind = ArrayList()
                                        vendorModel.bind?.add(meshInfo.defaultAppKeyIndex)
                                        ele.models?.add(vendorModel)
                                    }
                                }
                                deviceInfo.elements.add(ele)
                            }
                        }
                    } else {
                        // Placeholder elements keep the element count right when no composition
                        // data is known.
                        for (i in 0 until deviceInfo.elementCnt) {
                            deviceInfo.elements.add(Element())
                        }
                    }
                    // Every configured node gets net key index 0 and is marked complete, which
                    // replaces any earlier net key list.
                    deviceInfo.netKeys = ArrayList()
                    deviceInfo.netKeys?.add(NodeKey(0, false))
                    deviceInfo.configComplete = true
                    deviceInfo.name = "Common Node"
                    // App key 0 is recorded only for bound nodes; unbound nodes keep whatever
                    // appKeys they already had.
                    if (deviceInfo.bound) {
                        deviceInfo.appKeys = ArrayList()
                        deviceInfo.appKeys?.add(NodeKey(0, false))
                    }
                    deviceInfo.security = MeshSecurity.Secure.desc
                }
            }
        }

        /**
         * 提供程序配置
         */
        private fun runProvisionerSetup(meshInfo: MeshInfo) {
            AppUtils.runSafely {
                // Runs only when no provisioner exists, so an existing list is left as it is; the
                // new provisioner reuses provisionerUUID so that the phone's node matches it.
                if (meshInfo.provisioners.isEmpty()) {
                    val provisioner = Provisioner()
                    provisioner.uuid = meshInfo.provisionerUUID
                    provisioner.provisionerName = "Telink Provisioner"
                    provisioner.allocatedUnicastRange = ArrayList()
                    // Each unicast range is copied as four-digit hex, so 0x0001 to 0x400 becomes
                    // "0001" to "0400".
                    for (range in meshInfo.unicastRange) {
                        val addressRange = Provisioner.AddressRange()
                        addressRange.lowAddress = String.format("%04X", range.low)
                        addressRange.highAddress = String.format("%04X", range.high)
                        provisioner.allocatedUnicastRange?.add(addressRange)
                    }

                    // Group addresses C000 to C0FF and scenes 0001 to 000F are fixed ranges, not
                    // taken from meshInfo.
                    provisioner.allocatedGroupRange = ArrayList()
                    val addressRange = Provisioner.AddressRange()
                    addressRange.lowAddress = "C000"
                    addressRange.highAddress = "C0FF"
                    provisioner.allocatedGroupRange?.add(addressRange)

                    provisioner.allocatedSceneRange = ArrayList()
                    val scRange = Provisioner.SceneRange()
                    scRange.firstScene = String.format("%04X", 0x0001)
                    scRange.lastScene = String.format("%04X", 0x000F)
                    provisioner.allocatedSceneRange?.add(scRange)

                    // A new list replaces the empty one and holds only this provisioner.
                    meshInfo.provisioners = ArrayList()
                    meshInfo.provisioners.add(provisioner)
                }
            }
        }

        fun getLocalAddress(): Int {
            return localAddressBase
        }

        fun isPendingFlagSet(): Boolean {
            return pendingFlag
        }

        /**
         * Set the timestamp if missing, then complete provisioner and node configuration
         */
        fun ensureTimestamp(meshInfo: MeshInfo) {
            AppUtils.runSafely {
                // An existing timestamp is kept; a missing or empty one gets the current local
                // time with its UTC offset, where the XXX pattern gives forms like +02:00 or Z.
                if (meshInfo.timestamp.isNullOrEmpty()) {
                    val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.getDefault())
                    meshInfo.timestamp = formatter.format(Date())
                }
                // Provisioner setup must come first: runCommonNodeConfig skips nodes whose UUID
                // matches a provisioner, and on a fresh mesh that provisioner exists only after
                // this call.
                runProvisionerSetup(meshInfo)
                runCommonNodeConfig(meshInfo)
            }
        }

    }
}
