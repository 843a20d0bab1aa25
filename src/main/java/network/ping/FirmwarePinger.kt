/*
 * Regularly finds new hosts on the local network and learns the device ids behind them. Each cycle
 * broadcasts a UDP packet and collects replying addresses that are neither this phone's IP nor
 * already known. It then asks each address over LanClient for a LightStatus, building a map from
 * macId to IP. startPing repeats this on an IO coroutine until stopPing clears the running flag.
 * Listener changes are queued and applied at each delivery, and callbacks run on the IO thread.
 */
package network.ping

import app.dao.DataManager
import app.lan.LanClient
import app.mesh.command.ClockCommand
import app.mesh.device.LightStatus
import app.mesh.AppUtils.runSafely
import app.network.NetworkUtils
import com.torronex.bean.Device
import java.io.IOException
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.SocketTimeoutException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FirmwarePinger {
    companion object {
        private var instance: FirmwarePinger? = null


        /**
         * Creates the instance on the first call and returns the same one afterwards.
         */
        fun getInstance(): FirmwarePinger {
            if (instance == null) {
                instance = FirmwarePinger()
            }
            return instance!!
        }
    }

    /**
     * Gets a map from macId to the IP that answered for it; it is empty when no new host replied
     * or there is no current user.
     */
    fun interface PingListener {
        fun onResults(results: Map<Long, String>)
    }

    /**
     * Keyed by IP string and taken from the device manager at construction; any address found here
     * is skipped by scanLan as already known.
     */
    private var knownDevices: ConcurrentHashMap<String, Device>? = null

    /**
     * stopPing only clears this flag, so the loop exits at its next check, after the current cycle
     * and its delay.
     */
    private val running = AtomicBoolean(false)
    private val coroutineScope = CoroutineScope(Dispatchers.IO)
    private var pingJob: Job? = null

    /**
     * Additions and removals wait in the two caches under the listeners lock and are merged by
     * act, so a listener added during a delivery first hears the next cycle.
     */
    private val listeners = ArrayList<PingListener>()
    private val listenersCache = ArrayList<PingListener>()
    private val listenersRemoveCache = ArrayList<PingListener>()

    init {
        knownDevices = DataManager.getInstance().deviceManager?.devicesByIp
    }

    private fun scanLan(): ArrayList<String> {
        // With no local IP there is no scan this cycle, and the empty list yields an empty result
        // for listeners.
        if (DataManager.getInstance().sharingState.ipAddress == null) {
            return ArrayList()
        }

        val newEntries = ArrayList<String>()

        var socket: DatagramSocket? = null
        try {
            socket = DatagramSocket(22488)
            socket.broadcast = true
            // A 10-second gap with no reply throws SocketTimeoutException, which is the receive
            // loop's normal way out.
            socket.soTimeout = 10000
            socket.reuseAddress = true
            val broadcast = InetAddress.getByName(DataManager.getInstance().sharingState.broadcastAddress)
            // One four-byte buffer serves as both payload and receive buffer; only each reply's
            // sender address is read.
            val buf = byteArrayOf(0, 0, 0, 0)
            val packet = DatagramPacket(buf, buf.size, broadcast, 22488)
            val res = StringBuilder()
            res.append("broadcastMessage:Broadcast ping to ").append(broadcast).append(":")
                .append(22488)
            socket.send(packet)

            val responsePacket = DatagramPacket(buf, buf.size)
            try {
                while (true) {
                    socket.receive(responsePacket)
                    var fromAddress = responsePacket.address.toString()
                    fromAddress = fromAddress.replace("/", "")
                    val currentIp =
                        "${DataManager.getInstance().sharingState.ipAddress}".replace("/", "")
                    res.append("broadcastMessage:Get ping response from ").append(fromAddress)
                    res.append("broadcastMessage:current ip ").append(currentIp)
                    //ignore ping from self
                    if (fromAddress == currentIp) {
                        res.append("broadcastMessage:self ping ").append(fromAddress)
                        continue
                    }

                    if (knownDevices!!.containsKey(fromAddress)) {
                        res.append("broadcastMessage:already on lan ").append(fromAddress)
                        continue
                    }

                    res.append("broadcastMessage:added to list response ").append(fromAddress)
                    // A host that replies more than once is added once per reply and later queried
                    // that many times.
                    newEntries.add(fromAddress)
                }

            } catch (e: SocketTimeoutException) {
                res.append("broadcastMessage: ").append(e.message.toString())
            }
            return newEntries
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            socket?.close()
        }
        // After an IOException, the addresses gathered before the failure are still returned.
        return newEntries
    }

    /**
     * Each IP gets a LanClient on port 22481 that sends a ClockCommand built from the user's
     * appKey, on this thread, and closes after the reply. A reply's macId is then mapped to that IP.
     */
    private fun callServerForId(ids: ArrayList<String>): Map<Long, String> {
        // Filled from onReceive; if two IPs report the same macId, the later one overwrites the
        // earlier.
        val res = HashMap<Long, String>()
        val u = DataManager.getInstance().currentUser
        runSafely {
            if (u != null) {
                for (ip in ids) {
                    try {
                        LanClient<LightStatus>(
                            NetworkUtils.getActiveSocketFactory(),
                            ip,
                            22481
                        )
                            .setListener(object : LanClient.Listener<LightStatus>() {
                                override fun onReceive(lightStatus: LightStatus?) {
                                    if (lightStatus != null) {
                                        StringBuilder().append("onReceive: ").append(ip)
                                        res[lightStatus.macId] = ip
                                    }
                                }
                            })
                            .setOptions(true, true, false, false, false)
                            .setTimeout(5000)
                            .setAutoClose(true)
                            .build().send(ClockCommand(u.appKey.toLong()))
                    } catch (exception: Exception) {
                        StringBuilder().append("getIdOfDevice: ").append(exception.message)
                    }
                }
            }
        }
        return res

    }

    /**
     * Listeners are notified from a copy taken under the lock, so a callback can queue changes
     * without changing the list being looped over.
     */
    private fun act() {
        runSafely {
            val deviceIps = scanLan()
            val result = callServerForId(deviceIps)

            val current = synchronized(listeners) {
                // Removals run before additions: a listener queued for both before the same cycle
                // ends up registered.
                listeners.removeAll(listenersRemoveCache.toSet())
                listenersRemoveCache.clear()

                listeners.addAll(listenersCache)
                listenersCache.clear()
                ArrayList(listeners)
            }

            for (l in current) {
                l.onResults(result)
            }
        }
    }

    /**
     * Takes effect at the next delivery, not immediately.
     */
    fun addListener(l: PingListener) {
        synchronized(listeners) { listenersCache.add(l) }
    }

    /**
     * A listener stays registered until the next delivery applies this, so it can still get that
     * delivery's results.
     */
    fun addRemovedListener(l: PingListener) {
        synchronized(listeners) { listenersRemoveCache.add(l) }
    }

    @Synchronized
    fun startPing() {
        // Returns early only when a loop is flagged running and still active. For example, calling
        // stop and then start within the 15-second delay cancels the sleeping job and starts a new
        // loop, which waits for the old job before its first act.
        if (running.get() && pingJob?.isActive == true) return
        val previous = pingJob
        previous?.cancel()
        running.set(true)
        pingJob = coroutineScope.launch {
            previous?.join()
            while (running.get()) {
                act()
                // The 15 seconds run from the end of one cycle, and a cycle itself lasts at least
                // 10 seconds because the receive loop waits for a 10-second silence.
                delay(15000)
            }
        }
    }

    /**
     * Does not cancel pingJob; a cycle already running finishes and delivers its results first.
     */
    fun stopPing() {
        runSafely {
            running.set(false)
        }
    }

}
