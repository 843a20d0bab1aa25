/*
 * Runs a timed Bluetooth LE scan and shows the matching devices in a list the user can pick from.
 * bindData creates the executor, the list adapter and the scan callback, then starts a scan, and
 * each button tap starts another. The callback stores results by address in a concurrent map. A
 * background task on the single-thread executor copies and sorts that map each second, then hands
 * it to the adapter on the UI thread. After SCAN_COUNT_SECOND ms the task stops the scan, and
 * callers read the user's picks through selectedDevices.
 */
package app.bluetooth.scan

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.location.LocationManager
import android.os.Build
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base2.BaseFragment
import app.mesh.AppUtils.runSafely
import app.databinding.RecyclerPanelBinding
import app.util.setOnSafeClickListener
import com.github.razir.progressbutton.attachTextChangeAnimator
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.torronex.myhue.R
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

@Suppress("OVERRIDE_DEPRECATION")
class BluetoothScanFragment : BaseFragment<BluetoothScanViewModel>(), DeviceProvider {
    companion object {
        /**
         * Despite the name this is in milliseconds: the refresh loop ends once more than 4000 ms
         * have passed since lastScanTime.
         */
        const val SCAN_COUNT_SECOND: Int = 4000
        /**
         * Name prefix a device must have to be kept; an empty value turns the filter off, since
         * addResult checks isNotEmpty first.
         */
        const val QUERY: String = "myHue_"
    }

    /**
     * UI-thread copy of the sorted results, rebuilt on each refresh and handed to the adapter.
     */
    private val devices: MutableList<ScanResult> = ArrayList()
    /**
     * Latest result per device address, written by the scan callback while the executor task
     * copies it. A repeat sighting of one address replaces the older result, so each device
     * appears once.
     */
    private val scanResultsByAddress: MutableMap<String, ScanResult> = ConcurrentHashMap()
    /**
     * Created in bindData; starting and stopping both pass this same instance, because the scanner
     * matches a stop to its start by callback object.
     */
    private var scanCallback: ScanResultCallback? = null
    lateinit var binding: RecyclerPanelBinding

    /**
     * Runs the refresh loop; created once in bindData and shut down in onDestroy.
     */
    private var executor: ExecutorService? = null
    /**
     * Handle to the running refresh loop, so stopScan can interrupt it.
     */
    private var scanFuture: Future<*>? = null
    private var adapter: DeviceListAdapter? = null
    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_bluetooth_scan_device,
            container,
            false
        )
        return binding.root
    }

    /**
     * Ends the button's progress state and restores the scan label; it is called from inside the
     * UI-thread runnable.
     */
    private fun showScanButton() {
        runSafely {
            binding.btnScan.hideProgress(getString(
                R.string.scan))
        }
    }

    /**
     * Copies the map so that sorting is not disturbed by new results, then swaps the copy into
     * devices on the UI thread. Example: RSSI values -80, -45 and -60 are shown as -45, -60, -80.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun sortAndShowDevices(showScanButton: Boolean) {
        runSafely {
            val list: MutableList<ScanResult> = ArrayList(scanResultsByAddress.values)
            // Strongest signal first
            list.sortWith(java.util.Comparator { dev1: ScanResult, dev2: ScanResult ->
                java.lang.Integer.compare(
                    dev2.rssi,
                    dev1.rssi
                )
            })

            // The executor task calls this off the main thread, so every view and adapter change
            // is posted to the UI thread.
            requireActivity().runOnUiThread(Runnable {
                devices.clear()
                devices.addAll(list)

                // With no results the footer text is shown instead of the list.
                if (devices.isEmpty()) {
                    binding.tvFooter.visibility = View.VISIBLE
                    binding.rvItems.visibility = View.GONE
                } else {
                    binding.tvFooter.visibility = View.GONE
                    binding.rvItems.visibility = View.VISIBLE
                }
                adapter?.setScanResults(devices)

                // Only the call made after the loop ends passes true, so the button stays in its
                // loading state during the per-second refreshes.
                if (showScanButton) showScanButton()
            })
        }
    }

    /**
     * Clears old results, then starts an unfiltered low-latency scan and queues the refresh loop.
     * It returns without scanning when location is off or unavailable, when BLUETOOTH_SCAN is not
     * granted on Android 12 and later, or when there is no LE scanner.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun startScan() {
        runSafely {
            val btScanner = BluetoothAdapter.getDefaultAdapter().bluetoothLeScanner
            val locationManager = requireActivity().getSystemService(Context.LOCATION_SERVICE) as LocationManager?
            if (locationManager == null || !LocationManagerCompat.isLocationEnabled(
                    locationManager
                )
            ) return@runSafely
            // The list is emptied before the permission and scanner checks, so a refused scan
            // still leaves an empty list.
            scanResultsByAddress.clear()
            devices.clear()
            adapter?.setScanResults(devices)
            // Start time that the refresh loop measures against; it is set before the scan begins.
            lastScanTime = SystemClock.elapsedRealtime()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (ContextCompat.checkSelfPermission(
                        requireContext(),
                        Manifest.permission.BLUETOOTH_SCAN
                    ) != PackageManager.PERMISSION_GRANTED
                ) return@runSafely
            }
            if (btScanner == null) return@runSafely
            // The button enters its loading state only after every check has passed.
            applyLoadingButton()

            val settings =
                ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build()

            // A null filter list reports every advertiser; the name filtering happens in
            // addResult.
            btScanner.startScan(null, settings, scanCallback)
            // Refresh the list every second until SCAN_COUNT_SECOND ms have passed since the scan started
            scanFuture = executor?.submit(Runnable {
                // Each pass sleeps one second and then refreshes unless the time limit has been
                // passed. With 4000 ms the list refreshes three or four times, depending on
                // timing, before elapsed exceeds 4000.
                while (!Thread.currentThread().isInterrupted) {
                    try {
                        Thread.sleep(1000)
                    } catch (interruptedException: InterruptedException) {
                        interruptedException.printStackTrace()
                        // An interrupt from stopScan's cancel(true) lands here and leaves the
                        // loop, which still runs the stop and the final refresh below.
                        break
                    }
                    val elapsed: Long = SystemClock.elapsedRealtime() - lastScanTime
                    if (elapsed > SCAN_COUNT_SECOND) break
                    sortAndShowDevices(false)
                }

                // Reached on timeout or on interrupt: stops the scan and shows the final sorted
                // list with the scan button restored.
                BluetoothAdapter.getDefaultAdapter().bluetoothLeScanner?.stopScan(scanCallback)
                sortAndShowDevices(true)
            })
        }
    }

    /**
     * Shows the button's progress state with the loading text; this relies on bindProgressButton
     * having run in bindData.
     */
    private fun applyLoadingButton() {
        runSafely { binding.btnScan.showProgress {
            buttonTextRes = R.string.loading
            progressColor = Color.WHITE
        } }
    }

    /**
     * Stops the scanner and interrupts the refresh loop; the interrupted loop then runs its own
     * final refresh.
     */
    @SuppressLint("MissingPermission")
    private fun stopScan() {
        runSafely {
            BluetoothAdapter.getDefaultAdapter().bluetoothLeScanner?.stopScan(scanCallback)
            scanFuture?.cancel(true)
        }
    }

    /**
     * Written by startScan and read by the executor loop, hence volatile.
     */
    @Volatile
    private var lastScanTime: Long = 0

    /**
     * Devices the user has ticked, or null before bindData creates the adapter.
     */
    override val selectedDevices: MutableList<BluetoothDevice>?
        get() = adapter?.selectedDevices

    /**
     * Stops scanning before shutting down the executor, so the refresh loop is interrupted rather
     * than left to time out.
     */
    override fun onDestroy() {
        runSafely {
            super.onDestroy()
            stopScan()
            executor?.shutdownNow()
        }
    }

    /**
     * Receives single and batched scanner results and sends both through the same name filter into
     * the map.
     */
    private inner class ScanResultCallback : ScanCallback() {
        override fun onBatchScanResults(results: List<ScanResult>) {
            for (result: ScanResult in results) {
                addResult(result)
            }
        }

        override fun onScanResult(callbackType: Int, result: ScanResult) {
            addResult(result)
        }

        /**
         * Keeps a result only when its device name starts with QUERY. For example "myHue_Lamp"
         * passes, "myHue" is too short, and a device without a name is dropped. A match overwrites
         * any earlier result for the same address.
         */
        @SuppressLint("MissingPermission")
        private fun addResult(result: ScanResult) {
            runSafely {
                // Only devices whose name starts with QUERY are kept
                val localName: String? = result.device.name
                if (QUERY.isNotEmpty() && (localName == null || localName.length < QUERY.length || localName.substring(
                        0,
                        QUERY.length
                    ) != QUERY)
                ) return@runSafely
                val address = result.device.address
                scanResultsByAddress.put(address, result)
            }
        }
    }

    override fun getViewModelClass(): Class<BluetoothScanViewModel> {
        return BluetoothScanViewModel::class.java
    }

    override fun setupObservers() {
    }

    /**
     * Each tap restarts the scan from an empty list.
     */
    override fun setupListeners() {
        binding.btnScan.setOnSafeClickListener {
            startScan()
        }
    }

    override fun setupViews() {

    }

    /**
     * Prepares the button, the executor, the adapter and the callback before calling startScan,
     * which needs all of them. An executor that already exists is reused.
     */
    override fun bindData() {
        runSafely {
            bindProgressButton(binding.btnScan)
            binding.btnScan.attachTextChangeAnimator()
            if (executor == null) executor = Executors.newSingleThreadExecutor()
            adapter = DeviceListAdapter()
            binding.rvItems.adapter = adapter
            binding.rvItems.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            binding.rvItems.addItemDecoration(
                DividerItemDecoration(
                    context,
                    RecyclerView.VERTICAL
                )
            )
            scanCallback = ScanResultCallback()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // On Android 12 and later this asks for the scan and connect permissions. The
                // answer arrives later, so startScan below checks the grant itself and may return
                // without scanning.
                ActivityCompat.requestPermissions(
                    requireActivity(),
                    arrayOf<String>(
                        Manifest.permission.BLUETOOTH_SCAN,
                        Manifest.permission.BLUETOOTH_CONNECT
                    ),
                    1
                )
            }
            startScan()
        }
    }
}
