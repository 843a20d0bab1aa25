/*
 * Polls the Wi-Fi SSID on a background thread and notifies registered listeners. The constructor
 * records the starting SSID, and startPolling runs pollLoop. Each pass of pollLoop checks the
 * SSID, applies queued listener adds and removes under lock, calls onSsidChanged on a change and
 * onWifiUpdated every time, then sleeps 10 ms. getOrCreate keeps one shared instance.
 */
package wifi

import android.net.wifi.WifiManager
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean

class WifiMonitor(manager: WifiManager) {

    lateinit var manager: WifiManager
    private var ssid: String? = null
    private val running = AtomicBoolean(false)
    @Volatile private var pollThread: Thread? = null

    private var listeners: MutableList<WifiChangeListener>? = Collections.synchronizedList(ArrayList<WifiChangeListener>())
    private var lock = Any()
    private val removeQueue = ArrayList<WifiChangeListener>()
    private val addQueue = ArrayList<WifiChangeListener>()

    init {
        this.manager = manager
        checkSsidChanged()
    }

    /**
     * Adds wait in addQueue until the next poll pass, so calling this from a listener callback
     * never changes the list being iterated.
     */
    fun addListener(onChangeWifi: WifiChangeListener) {
        synchronized(lock) { addQueue.add(onChangeWifi) }
    }

    fun removeListener(onChangeWifi: WifiChangeListener) {
        synchronized(lock) {
            // Dropping an add that is still queued means an add followed by a remove before the
            // next pass leaves the listener out.
            addQueue.removeAll { it == onChangeWifi }
            removeQueue.add(onChangeWifi)
        }
    }

    /**
     * Removes one pair of enclosing double quotes, so a quoted Home becomes Home. A name that is
     * not quoted on both ends is returned unchanged.
     */
    fun stripQuotes(ssid: String): String {
        return if (ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid.substring(1, ssid.length - 1)
        } else ssid
    }

    fun checkSsidChanged(): Boolean {
        val wifiInfo = manager.connectionInfo
        val raw = wifiInfo.ssid
        val current = stripQuotes(raw)
        // Because init already stores the first SSID, the first poll reports no change unless the
        // SSID has moved since construction.
        return if (current != ssid) {
            ssid = current
            true
        } else {
            false
        }
    }

    fun startPolling() {
        // The loop only continues while its thread is the current pollThread, so replacing
        // pollThread here ends any earlier loop, even one that swallowed the interrupt.
        running.set(false)
        try {
            pollThread?.interrupt()
        }catch (e:Exception){}
        running.set(true)
        pollThread = Thread { pollLoop(this) }
        pollThread!!.start()
    }

    companion object {
        private var instance: WifiMonitor? = null
        fun getInstance(): WifiMonitor? = instance

        fun getOrCreate(manager: WifiManager): WifiMonitor {
            if (getInstance() == null) {
                // the shared monitor polls from its creation, so listeners added later hear of changes
                setInstance(WifiMonitor(manager).also { it.startPolling() })
            }
            return getInstance()!!
        }

        fun setInstance(monitor: WifiMonitor?) {
            instance = monitor
        }

        private fun pollLoop(monitor: WifiMonitor) {
            while (monitor.running.get() && Thread.currentThread() === monitor.pollThread) {
                try {
                    val changed = monitor.checkSsidChanged()
                    synchronized(monitor.lock) {
                        monitor.listeners?.let { list ->
                            list.removeAll(monitor.removeQueue)
                            list.addAll(monitor.addQueue)
                            monitor.removeQueue.clear()
                            monitor.addQueue.clear()
                            list.forEach { listener ->
                                if (changed) {
                                    listener.onSsidChanged(monitor.ssid)
                                }
                                listener.onWifiUpdated()
                            }
                        }
                    }
                    Thread.sleep(10)
                }catch (e:java.lang.Exception){
                    e.printStackTrace()
                }
            }
        }
    }
}
