/*
 * Shows each device's name with a checked or unchecked radio icon. A tap flips the selected flag
 * on the Device object held in the list, so whoever owns that list sees the change directly.
 */
package changewifi

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DeviceItemBinding3
import com.torronex.bean.Device
import com.torronex.myhue.R

/**
 * The change-Wi-Fi form's list of lights: a tap on a row selects it or not (Device.selected, which
 * DeviceListViewModel.getSelectedDevices reads).
 */
class DeviceAdapter : RecyclerView.Adapter<DeviceAdapter.DeviceViewHolder>() {
    private var devices: List<Device> = emptyList()

    /**
     * A null list shows no rows. No notify call is made here, so the shown rows change only when
     * the adapter is redrawn.
     */
    fun setDevices(devices: List<Device>?) {
        this.devices = devices ?: emptyList()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder {
        // attachToRoot is false because the RecyclerView adds the row itself.
        val binding: DeviceItemBinding3 = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context), R.layout.layout_choose_device_for_smart_config, parent, false
        )
        return DeviceViewHolder(binding.root, binding)
    }

    override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) {
        holder.bind(devices[position])
        holder.itemView.setOnClickListener {
            // The position is read when the row is tapped, not when it was bound, because rows can
            // move in between. NO_POSITION means the row is not currently laid out in the adapter.
            if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            val device = devices[holder.bindingAdapterPosition]
            device.selected = !device.selected
            // Rebinding the row redraws its radio icon from the flipped flag.
            notifyItemChanged(holder.bindingAdapterPosition)
        }
    }

    override fun getItemCount() = devices.size

    class DeviceViewHolder(view: View, private val binding: DeviceItemBinding3) : RecyclerView.ViewHolder(view) {
        fun bind(device: Device) {
            binding.tvDeviceName.text = device.name
            binding.ivCheck.setImageResource(if (device.selected) R.drawable.ic_radio_checked else R.drawable.ic_radio_uncheck)
        }
    }
}
