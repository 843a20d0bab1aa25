/*
 * Shows devices in a RecyclerView, one row per device with a label, check box, on/off switch,
 * brightness seek bar, online toggle and icon. Edit mode is one AtomicBoolean shared by the
 * adapter and every view holder. A long press or setEditing(true) turns it on, which reveals the
 * check boxes by redrawing all rows, and setEditing(false) clears every device's selection. Row
 * controls find their Device by the holder's current adapter position, pass the change to
 * DataManager, then dispatch a DeviceEvent through DeviceStatusHub.
 */
package app.adapter

import android.annotation.SuppressLint
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.core.ApplicationHolder
import app.dao.DataManager
import app.databinding.SettingsBindingBase
import app.mesh.AppUtils
import app.mesh.DeviceIconMapper
import app.status.DeviceStatusHub
import com.torronex.bean.Device
import com.torronex.myhue.R
import com.kyleduo.switchbutton.SwitchButton
import device.event.DeviceEvent
import java.util.concurrent.atomic.AtomicBoolean

/**
 * lifecycleOwner is set on each inflated binding so that observable data in the row layout follows
 * that owner's lifecycle.
 */
class DeviceAdapter(val lifecycleOwner: LifecycleOwner) :
    RecyclerView.Adapter<DeviceAdapter.DeviceViewHolder>() {

    // Device list variable
    private var devices: List<Device>? = null

    // Edit mode
    private val editing: AtomicBoolean = AtomicBoolean(false)
    /**
     * Told when edit mode is entered and when the selected count changes; nothing in this adapter
     * calls it when edit mode is left.
     */
    var editModeListener: EditModeListener? = null

    /**
     * Returns null while no list is set; otherwise it returns the devices whose isSelected is
     * true, e.g. three devices with one checked give a one-element list.
     */
    fun getSelectedDevices(): List<Device>? {
        return devices?.filter { it.isSelected }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setEditing(isEditing: Boolean) {
        // Setting the current value again does nothing, so the listener fires once per entry into
        // edit mode and no redundant redraw happens.
        if (isEditing != editing.get()) {
            editing.set(isEditing)
            if (isEditing) {
                editModeListener?.onEditModeEntered()
            } else {
                // remove all selection state
                devices?.forEach { it.isSelected = false }
            }
            // A full redraw is needed because each row reads the edit flag in bind to show or hide
            // its check box.
            notifyDataSetChanged()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setDevices(devices: List<Device>?) {
        this.devices = devices
        // The whole list is replaced and every row is rebound, with no diffing of old against new
        // items.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<SettingsBindingBase>(
            layoutInflater,
            R.layout.item_device,
            parent,
            false
        )
        binding.lifecycleOwner = lifecycleOwner
        // The holder gets the adapter's own AtomicBoolean, so each bind reads the edit mode
        // current at that moment.
        return DeviceViewHolder(binding.root, binding, editing)
    }

    override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) {
        // Listeners are attached again on every bind; at event time they look up the device by
        // bindingAdapterPosition, not by this bind's position, so they follow the row if it has
        // moved.
        holder.bind(devices!![position])
        // set handler
        holder.binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
            if (editing.get()) {
                AppUtils.runSafely {
                    devices!![holder.bindingAdapterPosition].isSelected = isChecked

                    // The count is recomputed over the whole list on each change, e.g. checking a
                    // third box while two are checked reports 3.
                    editModeListener?.onSelectedCountChanged(
                        devices?.filter { it.isSelected }?.count() ?: 0
                    )
                }
            }
        }
        // A long press can only enter edit mode, never leave it; returning true consumes the
        // event.
        holder.itemView.setOnLongClickListener {
            if (!editing.get()) {
                // if editing, then ignore
                setEditing(true)
            }
            true
        }
        // A switch tap vibrates briefly, takes the switch's new checked state as the on/off value,
        // sends it to DataManager and then dispatches a DeviceAdded event for that device.
        holder.binding.switchButton.setOnClickListener { v ->
            AppUtils.runSafely {
                holder.bindingAdapterPosition.toString()
                DataManager.getInstance().vibratorUtil.vibrateShort()

                val updateDevice = devices!![holder.bindingAdapterPosition]
                val isOn = (v as SwitchButton).isChecked

                DataManager.getInstance().setDeviceState(
                    updateDevice, isOn
                )
                DeviceStatusHub.dispatchDeviceStatus(DeviceEvent.DeviceAdded(updateDevice))
            }
        }
        holder.binding.seekBar.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                AppUtils.runSafely {
                    // Only user drags are forwarded, so setting progress in bind does not send a
                    // brightness command.
                    if (fromUser) {
                        val updatedDevice = devices!![holder.bindingAdapterPosition]
                        DataManager.getInstance().setDeviceBrightness(updatedDevice, progress)
                        DeviceStatusHub.dispatchDeviceStatus(DeviceEvent.DeviceFound(updatedDevice))
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            // On release the final progress is sent and dispatched once more, after any values
            // already sent during the drag.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                AppUtils.runSafely {
                    if (seekBar != null) {
                        val updatedDevice = devices!![holder.bindingAdapterPosition]
                        DataManager.getInstance().setDeviceBrightness(updatedDevice, seekBar.progress)

                        DeviceStatusHub.dispatchDeviceStatus(DeviceEvent.DeviceFound(updatedDevice))
                    }
                }
            }
        })
    }

    override fun getItemCount(): Int {
        return devices?.size ?: 0
    }

    /**
     * Inner class, so it can reach the adapter; edit mode comes in as the shared AtomicBoolean and
     * is read only at bind time.
     */
    inner class DeviceViewHolder(
        val view: View, val binding: SettingsBindingBase, private val isEditing: AtomicBoolean
    ) :
        RecyclerView.ViewHolder(view) {

        private var device: Device? = null
        fun bind(device: Device) {
            this.device = device
            // each device is controlled by a editing variable in adapter
            binding.seekBar.max = 255
            if (isEditing.get()) {
                // show edit controllers
                binding.checkBox.visibility = View.VISIBLE
            } else {
                // GONE removes the check box from the layout, so it takes no space outside edit
                // mode.
                binding.checkBox.visibility = View.GONE
            }
            binding.labelView.text = device.name
            binding.checkBox.isChecked = device.selected


            binding.switchButton.isChecked = device.isOnStatus
            binding.seekBar.progress = device.brightness
            binding.toggleButton.isChecked = device.isOnline
            // The icon name is looked up with the constant 1L rather than a value from the device,
            // so every row resolves the same name.
            val iconName: String = DeviceIconMapper
                .getDtIconName(1L)
            binding.iconView.setImageResource(
                getDrawableResId(
                    iconName
                )
            )
        }
        /**
         * Resolves a drawable name to its resource id in the app's own package at run time;
         * getIdentifier returns 0 when no such drawable exists.
         */
        private fun getDrawableResId(drawableName: String): Int {
            val resources: Resources =
                ApplicationHolder.application.applicationContext
                    .resources
            return resources.getIdentifier(
                drawableName, "drawable",
                ApplicationHolder.application.applicationContext
                    .packageName
            )
        }
    }

    interface EditModeListener {
        fun onSelectedCountChanged(count: Int)
        fun onEditModeEntered()
    }
}
