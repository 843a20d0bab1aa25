/*
 * Shows a list of devices in a RecyclerView, one row each with a name, an online toggle, an on/off
 * switch and a brightness bar. Each bind fills the row from its device and attaches fresh
 * handlers. Those handlers write changes through DataManager and then tell the optional listener.
 * Handlers look up the row's current adapter position when they fire, not the position at bind
 * time.
 */
package app.device.scene

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.dao.DataManager
import app.databinding.DeviceControlBinding
import app.mesh.AppUtils.runSafely
import app.status.DeviceStatusHub
import app.util.setOnSafeClickListener
import com.torronex.bean.Device
import com.torronex.myhue.R
import com.kyleduo.switchbutton.SwitchButton
import device.event.DeviceEvent

/**
 * A null list is allowed and gives zero rows.
 */
class DeviceAdapter(val devices: List<Device>?) :
    RecyclerView.Adapter<DeviceAdapter.DeviceViewHolder>() {

    /**
     * Optional; every callback is skipped while it is null.
     */
    var listener: DeviceActionListener? = null

    inner class DeviceViewHolder(
        val rootView: View,
        val binding: DeviceControlBinding
    ) : RecyclerView.ViewHolder(rootView) {

        fun bind(device: Device) {
            binding.statusText.text = device.name
            // Max is set before progress because SeekBar's default max is 100, so a brightness
            // such as 200 would otherwise be clamped to 100.
            binding.seekBar.max = 255
            binding.toggleButton.isChecked = device.isOnline
            binding.switchButton.isChecked = device.isOnStatus
            binding.seekBar.progress = device.brightness
        }
    }

    interface DeviceActionListener {
        fun onStatusChanged(isOn: Boolean)
        fun onBrightnessChanged()
        fun onItemClick(device: Device)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder {
        val binding: DeviceControlBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.item_mainscene_group_device,
            parent,
            false
        )
        return DeviceViewHolder(binding.root, binding)
    }

    override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) = runSafely {
        // Without a list or an entry, an empty device is shown
        val device = devices?.get(position) ?: Device()
        holder.bind(device)
        holder.rootView.setOnSafeClickListener {
            // Read at click time because rows can shift after binding; NO_POSITION means the row
            // is being removed, so the click is ignored.
            val pos = holder.adapterPosition
            if (pos == RecyclerView.NO_POSITION) return@setOnSafeClickListener
            listener?.onItemClick(devices!![pos])
        }

        // Switch 按钮点击事件
        holder.binding.switchButton.setOnClickListener {
            runSafely {
                // By the time the click fires, the switch has already flipped, so isChecked is the
                // requested state.
                val newState = (it as SwitchButton).isChecked
                DataManager.getInstance()
                    .setDeviceState(devices!![holder.adapterPosition], newState)
                DataManager.getInstance().vibratorUtil.vibrateShort()
                listener?.onStatusChanged(newState)

                // Sent after every switch change, once the state is stored and the listener is
                // told.
                DeviceStatusHub.dispatchDeviceStatus(DeviceEvent.Idle)
            }
        }

        // SeekBar 变化事件
        holder.binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) = Unit
            override fun onStartTrackingTouch(seekBar: SeekBar?) = Unit

            // Brightness is written only when the touch ends, so one drag causes one write.
            override fun onStopTrackingTouch(seekBar: SeekBar?) = runSafely {
                if (seekBar != null) {
                    DataManager.getInstance().setDeviceBrightness(
                        devices!![holder.adapterPosition],
                        seekBar.progress
                    )
                    listener?.onBrightnessChanged()
                }
            }
        })
    }

    override fun getItemCount(): Int = devices?.size ?: 0

}
