/*
 * Reads the device's current Wi-Fi state. collectWifiInfo is the main path: it checks that the
 * WifiManager reports a joined network, then fills a WifiConnectionInfo with the unquoted SSID, an
 * IPv4 address, a broadcast address string, a 5 GHz flag and warning, the raw SSID bytes and the
 * BSSID. getCurrentSsid runs that path with the application context, getActiveSocketFactory picks
 * a Wi-Fi network for binding sockets, and isNetworkConnected checks the default network. The
 * companion object holds no fields, so each call works from fresh system state.
 */
package app.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import app.core.ApplicationHolder
import java.lang.reflect.InvocationTargetException
import java.net.Inet4Address
import java.net.Inet6Address
import java.net.InetAddress
import java.net.NetworkInterface
import java.net.SocketException
import java.net.UnknownHostException
import javax.net.SocketFactory

class NetworkUtils {

    /**
     * Result holder: connected false with a message means no Wi-Fi; a connected result has an
     * empty message unless the link is 5 GHz.
     */
    class WifiConnectionInfo {
        var  ssid: String? = null
        var  bssid: String? = null
        /**
         * Raw SSID octets when reflection succeeds, otherwise the UTF-8 bytes of the unquoted
         * SSID.
         */
        var  ssidBytes:kotlin. ByteArray? = null
        var  broadcastAddress: String? = null
        /**
         * Frequency in MHz as reported by WifiInfo.
         */
        var  frequency = 0
        var  connected = false
        var is5GHz: Boolean = false

        var ipAddress: InetAddress?=null

        var message: CharSequence? = null
    }

    companion object WifiInfoHelper {
            /**
             * Walks interfaces and their addresses in enumeration order and returns the first
             * non-loopback address of the requested family. No filter other than loopback is
             * applied, so the match may belong to any interface. Returns null on SocketException
             * or when nothing matches.
             */
            private fun findLocalAddress(ipv4: Boolean): InetAddress? {
                try {
                    val nifs = NetworkInterface.getNetworkInterfaces()
                    while (nifs.hasMoreElements()) {
                        val nif = nifs.nextElement()
                        val inetAddresses = nif.inetAddresses
                        while (inetAddresses.hasMoreElements()) {
                            val inetAddress = inetAddresses.nextElement()
                            if (!inetAddress.isLoopbackAddress) {
                                if (ipv4 && inetAddress is Inet4Address) {
                                    return inetAddress
                                } else if (!ipv4 && inetAddress is Inet6Address) {
                                    return inetAddress
                                }
                            }
                        }
                    }
                } catch (e: SocketException) {
                    e.printStackTrace()
                }
                return null
            }

            private fun getBroadcastAddress(manager: WifiManager): InetAddress? {
                manager.dhcpInfo
                return try {
                    InetAddress.getByName("255.255.255.255")
                } catch (e: UnknownHostException) {
                    e.printStackTrace()
                    null
                }
            }

            /**
             * Calls getWifiSsid and then getOctets on its result by reflection to get the SSID as
             * raw octets instead of a decoded string. Returns null when getWifiSsid returns null
             * or one of the four caught exceptions is thrown; other exceptions propagate.
             */
            private fun readSsidOctets(info: WifiInfo): ByteArray? {
                return try {
                    val method = info.javaClass.getMethod("getWifiSsid")
                    method.setAccessible(true)
                    val wifiSsid = method.invoke(info) ?: return null
                    val getOctetsMethod = wifiSsid.javaClass.getMethod("getOctets")
                    getOctetsMethod.setAccessible(true)
                    getOctetsMethod.invoke(wifiSsid) as ByteArray
                } catch (e: NoSuchMethodException) {
                    e.printStackTrace()
                    null
                } catch (e: IllegalAccessException) {
                    e.printStackTrace()
                    null
                } catch (e: InvocationTargetException) {
                    e.printStackTrace()
                    null
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                    null
                }
            }

            /**
             * Strips one pair of surrounding double quotes, which WifiInfo adds around SSIDs it
             * can decode; for example "Home" in quotes becomes Home, and an unquoted SSID is
             * returned unchanged.
             */
            private fun getSsidWithoutQuotes(info: WifiInfo): String {
                var ssid = info.ssid
                if (ssid.startsWith("\"") && ssid.endsWith("\"")) {
                    ssid = ssid.substring(1, ssid.length - 1)
                }
                return ssid
            }

            /**
             * The reflected octets win; defValue is used only when they are null.
             */
            private fun getSsidBytesOrDefault(info: WifiInfo, defValue: ByteArray): ByteArray {
                val ssidOctets = readSsidOctets(info)
                return ssidOctets ?: defValue
            }

            /**
             * See if Wi-Fi is connected to a network.
             */
            private fun isWifiConnected(manager: WifiManager): Boolean {
                val info = manager.connectionInfo
                return info != null && info.networkId != -1 && WifiManager.UNKNOWN_SSID != info.ssid
            }

            /**
             * When not connected it returns early with connected false and the message set; every
             * other field keeps its default of null, 0 or false.
             */
            fun collectWifiInfo(wifiManager: WifiManager): WifiConnectionInfo {
                val wifiInfo = WifiConnectionInfo()
                wifiInfo.connected = false
                val connectionInfo = wifiManager.connectionInfo
                if (!isWifiConnected(wifiManager)) {
                    wifiInfo.message = "Please connect Wi-Fi first."
                    return wifiInfo
                }
                val ssid = getSsidWithoutQuotes(connectionInfo)
                // when ipAddress from connectionInfo is invalid, collect it by another method
               if (connectionInfo.ipAddress == 0) {
                    // Falls back to the first non-loopback IPv4 address of any interface.
                    wifiInfo.ipAddress = localAddress
                } else {
                   // WifiInfo packs the IPv4 address into an int with the first octet in the low
                   // byte, which intToInetAddress unpacks.
                   wifiInfo.ipAddress =
                        intToInetAddress(connectionInfo.ipAddress)
                }
                wifiInfo.broadcastAddress = getBroadcastAddress(wifiManager).toString().replace("/","")
                wifiInfo.connected = true
                wifiInfo.message = ""
                wifiInfo.is5GHz = isFiveGhzFrequency(connectionInfo.frequency)
                // A 5 GHz link still counts as connected; only the message changes, to a warning.
                if (wifiInfo.is5GHz) {
                    wifiInfo.message = "Current Wi-Fi connection is 5G, but the device just support 2.4G."
                }
                wifiInfo.ssid = ssid
                // The UTF-8 bytes of the unquoted SSID serve as the fallback when the raw octets
                // cannot be read.
                val defSsidBytes = ssid.toByteArray(Charsets.UTF_8)
                wifiInfo.ssidBytes = getSsidBytesOrDefault(connectionInfo, defSsidBytes)
                wifiInfo.bssid = connectionInfo.bssid
                wifiInfo.frequency = connectionInfo.frequency
                return wifiInfo
            }

            /**
             * Unpacks the int low byte first: 0x0101A8C0 gives bytes C0, A8, 01, 01, which is
             * 192.168.1.1. Four bytes always make an IPv4 address for getByAddress.
             */
            fun intToInetAddress(hostAddress: Int): InetAddress? {
                var hostAddress = hostAddress
                var inetAddress: InetAddress?
                val addressBytes: kotlin.ByteArray
                addressBytes = byteArrayOf(
                    (0xff and hostAddress).toByte(),
                    (0xff and (hostAddress shr 8)).toByte(),
                    (0xff and (hostAddress shr 16)).toByte(),
                    (0xff and (hostAddress shr 24)
                            ).toByte()
                )
                try {
                    inetAddress = InetAddress.getByAddress(addressBytes)
                } catch (e: UnknownHostException) {
                    inetAddress = null
                    e.printStackTrace()
                }
                return inetAddress
            }

            /**
             * Recomputed on every read by scanning the interfaces again; nothing is cached.
             */
            val localAddress: InetAddress?
                /**
                 * Get the first non-loopback ipv4 address
                 *
                 * @return address or null
                 */
                get()  {
                    return findLocalAddress(true)
                }

            /**
             * Both bounds are exclusive, in MHz: 5180 is 5 GHz, while 2437, 4900 and 5900 are not.
             */
            fun isFiveGhzFrequency(frequency: Int): Boolean {
                return frequency > 4900 && frequency < 5900
            }


            /**
             * Runs the whole collectWifiInfo path, so the result is null whenever Wi-Fi is not
             * connected.
             */
            fun getCurrentSsid(): String? {
                val context: Context =
                    ApplicationHolder.application.getApplicationContext()

                val wifiInfo = collectWifiInfo(context.getSystemService(Context.WIFI_SERVICE) as WifiManager)
                return wifiInfo.ssid
            }

            /**
             * Returns the socket factory of the first network in allNetworks that is Wi-Fi, so
             * sockets it creates are bound to that network instead of the default route; null when
             * none matches.
             */
            fun getActiveSocketFactory(): SocketFactory? {
                val context: Context =
                    ApplicationHolder.application.getApplicationContext()
                val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                for (network in cm.allNetworks) {
                    // Below API 29 the network must be a connected TYPE_WIFI network; from 29
                    // having the Wi-Fi transport is enough.
                    if (Build.VERSION.SDK_INT < 29) {
                        val netInfo = cm.getNetworkInfo(
                            network
                        )
                        if (netInfo != null && netInfo.type == ConnectivityManager.TYPE_WIFI && netInfo.isConnected) {
                            return network.socketFactory
                        }
                    } else {
                        val nc = cm.getNetworkCapabilities(
                            network
                        )
                        if (nc != null && nc.hasTransport(
                                NetworkCapabilities.TRANSPORT_WIFI
                            )
                        ) {
                            return network.socketFactory
                        }
                    }
                }
                return null
            }

            /**
             * Checks the default active network of any type, not only Wi-Fi; it must be both
             * available and connected.
             */
            fun isNetworkConnected(): Boolean {
                var connected: Boolean
                try {
                    connected = false
                    val context: Context =
                        ApplicationHolder.application.getApplicationContext()
                    val mgr = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val nInfo = mgr.activeNetworkInfo
                    if (nInfo != null && nInfo.isAvailable) {
                        if (nInfo.isConnected) connected = true
                    }

                } catch (e: Exception) {
                    // Any exception is printed and reported as not connected.
                    println("CheckConnectivity Exception: " + e.message)
                    connected = false
                }
                return connected
            }

    }
}
