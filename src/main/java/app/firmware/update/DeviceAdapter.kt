/*
 * Shows a possibly null list of devices in a RecyclerView, one inflated row per device, and passes
 * each device to DeviceViewHolder for display. Clicking a row's update button reports that device
 * to the optional listener.
 */
package app.firmware.update

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.mesh.AppUtils
import app.util.setOnSafeClickListener
import com.torronex.bean.Device
import com.torronex.myhue.R
import app.databinding.LoadingButtonBinding

class DeviceAdapter(val devices: List<Device>?) : RecyclerView.Adapter<DeviceViewHolder>() {
    var listener: DeviceViewHolder.DeviceSelectListener? = null

    override fun onBindViewHolder(viewHolder: DeviceViewHolder, position: Int) {
        // RecyclerView binds only positions below getItemCount(), which is zero for a null list,
        // so the !! is reached only when devices is non-null.
        viewHolder.bind(devices!![position])
        viewHolder.binding.btnUpdateFirmware.setOnSafeClickListener {
            AppUtils.runSafely {
                // The position is read when the click happens rather than captured at bind time,
                // so the reported device follows the row if items have moved. With no listener
                // set, clicks do nothing.
                listener?.onDeviceSelected(devices[viewHolder.adapterPosition])
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): DeviceViewHolder {
        val binding: LoadingButtonBinding = DataBindingUtil.inflate(
            LayoutInflater.from(viewGroup.context),
            R.layout.item_updatedevicescene_device,
            viewGroup, false
        )
        val view = binding.root
        return DeviceViewHolder(view, binding)
    }

    override fun getItemCount(): Int = devices?.size ?: 0

}
