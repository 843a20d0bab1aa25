/*
 * Shows scan results as a list the user can tick. setScanResults wraps each result in a
 * ScanResultData marked unselected and redraws the whole list. Tapping a row flips its flag and
 * redraws, and selectedDevices collects the devices of the flagged rows.
 */
package app.bluetooth.scan

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanResult
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.mesh.AppUtils.runSafely
import app.core.ApplicationHolder
import app.databinding.ItemDeviceBindingBase
import com.torronex.myhue.R

open class DeviceListAdapter : RecyclerView.Adapter<DeviceListAdapter.DeviceViewHolder>() {
    /**
     * Null whenever there are no results, which makes getItemCount return 0.
     */
    private var items: MutableList<ScanResultData>? = null

    val selectedDevices: MutableList<BluetoothDevice>
        get() {
            val selectedDevices: MutableList<BluetoothDevice> = ArrayList()
            runSafely {
                if (items == null || items!!.isEmpty()) return@runSafely
                val result = items?.filter { result -> result.selected }
                result?.let {
                    for (item in it) {
                        selectedDevices.add(item.scanResult.device)
                    }
                }
            }
            return selectedDevices
        }

    /**
     * Every wrapped result starts unselected, and flags from earlier items are not carried over.
     * Both null and empty input clear the list.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setScanResults(results: List<ScanResult>?) {
        if (results == null || results.isEmpty()) {
            items = null
        } else {
            items = ArrayList()
            for (result: ScanResult in results) {
                items!!.add(ScanResultData(result, false))
            }
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return if (items != null) items!!.size else 0
    }

    inner class DeviceViewHolder(private val view: View, val binding: ItemDeviceBindingBase) :
        RecyclerView.ViewHolder(view) {
        /**
         * Shows the device name, or the unknown string when the name is null or empty, then the
         * coloured address and RSSI line and the radio icon that matches the flag.
         */
        @SuppressLint("MissingPermission")
        fun bind(scanResultData: ScanResultData) {
            runSafely {
                val device = scanResultData.scanResult.device
                if (device.name.isNullOrEmpty()) {
                    binding.tvDeviceName.text =
                        ApplicationHolder.application.applicationContext.getString(
                            R.string.string_unknown)
                } else {
                    binding.tvDeviceName.text = device.name
                }

                val ssb = SpannableStringBuilder()
                // Produces text such as Mac:AA:BB:CC:DD:EE:FF RSSI:-60. The first 21 characters
                // get one colour and the RSSI part from index 21 onward gets the other.
                ssb.append("Mac:").append(device.address).append(" RSSI:")
                    .append(scanResultData.scanResult.rssi.toString())
                // 21 = "Mac:" followed by a 17-character MAC address
                ssb.setSpan(
                    ForegroundColorSpan(-0x616162),
                    0,
                    21,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
                ssb.setSpan(
                    ForegroundColorSpan(-0x72919d),
                    21,
                    ssb.length,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
                binding.tvDeviceInfo.text=ssb

                if (scanResultData.selected) {
                    binding.ivSelected.setImageResource(R.drawable.ic_radio_checked)
                } else {
                    binding.ivSelected.setImageResource(R.drawable.ic_radio_uncheck)
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) {
        runSafely {
            // items is read without a null check; positions come from getItemCount, which is 0
            // when items is null.
            holder.bind(items!![position])
            holder.binding.root.setOnClickListener({ view ->
                runSafely {
                    // Uses adapterPosition at click time rather than the bound position, so the
                    // tap flips the row's current item.
                    items!![holder.adapterPosition].selected = !items!![holder.adapterPosition].selected
                    notifyDataSetChanged()
                }
            })
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder {
        val binding: ItemDeviceBindingBase = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.item_bluetooth_scan_layout,
            parent,
            false
        )
        return DeviceViewHolder(binding.root, binding)
    }
}
