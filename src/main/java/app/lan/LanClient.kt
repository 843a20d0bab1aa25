package app.lan

import app.mesh.command.MeshCommand
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket
import java.net.SocketTimeoutException
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean
import javax.net.SocketFactory

/**
 * TCP client of one light on the LAN. connect() opens the connection on its own thread; sent
 * messages go out as MeshCommand.toBytes() (queued until connected), and received bytes are split
 * into statuses with MeshCommand.parseMessages and handed to the listener; a status cut between two
 * reads is kept until the next read completes it. With reconnect set, a dropped or failed
 * connection is opened again until close().
 */
class LanClient<M : MeshCommand>(
    private val socketFactory: SocketFactory?,
    private var address: String?,
    private val port: Int
) {
    private var listener: Listener<M>? = null
    private var reconnect = false
    private var keepAlive = false
    private var tcpNoDelay = false
    private var reuseAddress = false
    private var oobInline = false
    private var soLinger = false

    @Volatile
    private var socket: Socket? = null
    private val running = AtomicBoolean(false)
    private val pending = ConcurrentLinkedQueue<MeshCommand>()

    fun setListener(listener: Listener<M>?): LanClient<M> {
        this.listener = listener
        return this
    }

    fun setReconnect(reconnect: Boolean): LanClient<M> {
        this.reconnect = reconnect
        return this
    }

    /**
     * Socket options: SO_KEEPALIVE, TCP_NODELAY, SO_REUSEADDR, SO_OOBINLINE and SO_LINGER (0 s).
     */
    fun setOptions(
        keepAlive: Boolean,
        tcpNoDelay: Boolean,
        reuseAddress: Boolean,
        oobInline: Boolean,
        soLinger: Boolean
    ): LanClient<M> {
        this.keepAlive = keepAlive
        this.tcpNoDelay = tcpNoDelay
        this.reuseAddress = reuseAddress
        this.oobInline = oobInline
        this.soLinger = soLinger
        return this
    }

    /**
     * The light's new IP address, used from the next connection on.
     */
    fun updateAddress(address: String?) {
        this.address = address
    }

    fun connect(): LanClient<M> {
        if (running.compareAndSet(false, true)) {
            val thread = Thread({ runConnection() }, "lan-client-$address:$port")
            thread.isDaemon = true
            thread.start()
        }
        return this
    }

    fun send(message: MeshCommand) {
        if (built && !running.get()) {
            // a built client runs one exchange on the caller's thread
            pending.add(message)
            if (running.compareAndSet(false, true)) runConnection()
            return
        }
        val s = socket
        if (s == null || s.isClosed) {
            pending.add(message)
            val now = socket
            if (now != null && !now.isClosed) {
                while (true) {
                    val queued = pending.poll() ?: break
                    write(now, queued)
                }
            }
            return
        }
        write(s, message)
    }

    fun close() {
        running.set(false)
        try {
            socket?.close()
        } catch (e: IOException) {
            listener?.onCloseError(e)
        }
    }

    private fun write(s: Socket, message: MeshCommand) {
        try {
            synchronized(s) {
                s.getOutputStream().write(message.toBytes())
                s.getOutputStream().flush()
            }
        } catch (e: IOException) {
            listener?.onSendError(e)
        }
    }

    private fun open(): Socket {
        val s = (socketFactory ?: SocketFactory.getDefault()).createSocket()
        s.keepAlive = keepAlive
        s.tcpNoDelay = tcpNoDelay
        s.reuseAddress = reuseAddress
        s.oobInline = oobInline
        if (soLinger) s.setSoLinger(true, 0)
        if (timeoutMs > 0) s.soTimeout = timeoutMs
        s.connect(InetSocketAddress(address, port), CONNECT_TIMEOUT_MS)
        return s
    }

    private fun runConnection() {
        do {
            var s: Socket? = null
            try {
                s = open()
            } catch (e: SocketTimeoutException) {
                listener?.onTimeout()
            } catch (e: Exception) {
                listener?.onConnectError(e)
            }
            if (s != null) {
                socket = s
                listener?.onConnected()
                while (true) {
                    val message = pending.poll() ?: break
                    write(s, message)
                }
                readAll(s)
                socket = null
                try {
                    s.close()
                } catch (e: IOException) {
                    listener?.onCloseError(e)
                }
                listener?.onDisconnected()
            }
            if (reconnect && running.get()) {
                try {
                    Thread.sleep(intervalMs)
                } catch (e: InterruptedException) {
                    break
                }
            }
        } while (reconnect && running.get())
        running.set(false)
    }

    @Suppress("UNCHECKED_CAST")
    private fun readAll(s: Socket) {
        val buffer = ByteArray(1024)
        var kept = 0
        try {
            val input = s.getInputStream()
            while (running.get()) {
                val n = input.read(buffer, kept, buffer.size - kept)
                if (n < 0) break
                val messages = ArrayList<MeshCommand>()
                val used = MeshCommand.parseMessages(buffer, kept + n, messages)
                kept += n - used
                System.arraycopy(buffer, used, buffer, 0, kept)
                for (message in messages) {
                    try {
                        listener?.onReceive(message as M)
                    } catch (e: ClassCastException) {
                        // a status of another kind than this listener takes
                    }
                }
                if (autoClose && messages.isNotEmpty()) break
            }
        } catch (e: SocketTimeoutException) {
            listener?.onTimeout()
        } catch (e: IOException) {
            if (running.get()) listener?.onReceiveError(e)
        }
    }

    // Members the Wi-Fi pairing code calls (WIFI area): a built client runs its connection on the
    // caller's thread when a message is sent; autoClose ends it after the first reply; timeout is the
    // read timeout; interval the pause between reconnects.
    private var autoClose = false
    private var timeoutMs = 0
    private var intervalMs = RECONNECT_DELAY_MS
    private var built = false

    fun setAutoClose(autoClose: Boolean): LanClient<M> {
        this.autoClose = autoClose
        return this
    }

    fun setTimeout(timeoutMs: Int): LanClient<M> {
        this.timeoutMs = timeoutMs
        return this
    }

    fun setInterval(intervalMs: Long): LanClient<M> {
        this.intervalMs = intervalMs
        return this
    }

    fun build(): LanClient<M> {
        built = true
        return this
    }

    /**
     * Events of a LanClient; every one is optional.
     */
    abstract class Listener<M> {
        open fun onConnected() {}
        open fun onSendError(e: Exception?) {}
        open fun onConnectError(e: Exception?) {}
        open fun onCloseError(e: Exception?) {}
        open fun onReceive(message: M?) {}
        open fun onTimeout() {}
        open fun onReceiveError(e: Exception?) {}
        open fun onDisconnected() {}
    }

    /**
     * A listener that ignores every event until overridden.
     */
    open class NoOpListener<M> : Listener<M>()

    companion object {
        private const val CONNECT_TIMEOUT_MS = 5000
        private const val RECONNECT_DELAY_MS = 5000L
    }
}
