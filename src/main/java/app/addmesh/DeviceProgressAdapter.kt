/*
 * Renders one row per DeviceUpdate, showing its Bluetooth name and where it stands in
 * provisioning: a failure message with a retry button, a success label, a staged progress bar, or
 * an add button. onCreateViewHolder inflates the data-bound row, and onBindViewHolder hands the
 * update at that position to the holder's bind and wires the row's button to the listener. The
 * same button serves both add and retry, so the listener receives only the DeviceUpdate and must
 * tell the cases apart from its state. The list is only read here, never reassigned by this class.
 */
package app.addmesh

import garvemex.progress.DeviceUpdate
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.core.ApplicationHolder
import app.databinding.DeviceAddBaseBinding
import app.mesh.AppUtils
import app.util.setOnSafeClickListener
import com.torronex.myhue.R
import provisioning.ProvisionEvent

open class DeviceProgressAdapter(private var devices: List<DeviceUpdate>?) :
    RecyclerView.Adapter<DeviceProgressAdapter.DeviceProgressViewHolder>() {

    interface OnDeviceClickListener {
        fun onDeviceClick(device: DeviceUpdate)
    }

    /**
     * Optional; while it is null, button taps do nothing.
     */
    var listener: OnDeviceClickListener? = null

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): DeviceProgressViewHolder {

        val binding = DataBindingUtil
            .inflate<DeviceAddBaseBinding>(
                LayoutInflater.from(parent.context),
                R.layout.layout_item_add_sub_device_bluetooth_mesh_progress,
                parent,
                false
            )
        val view = binding.root
        return DeviceProgressViewHolder(view, binding)
    }

    override fun getItemCount(): Int {
        // A null list counts as empty, so onBindViewHolder is only reached when devices is
        // non-null, which the !! below relies on.
        return devices?.size ?: 0
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: DeviceProgressViewHolder, position: Int) {
        AppUtils.runSafely {
            holder.bind(devices!![position])

            holder.binding.tvAdd.setOnSafeClickListener {
                AppUtils.runSafely {
                    // Reads the holder's bindingAdapterPosition at click time rather than the
                    // captured position, so a row that has moved since binding reports the device
                    // it now shows.
                    listener?.onDeviceClick(devices!![holder.bindingAdapterPosition])
                }

            }

        }
    }

    /**
     * Each branch of bind sets the visibility of all four views because holders are recycled;
     * leaving one untouched would carry over the look of the previously bound device.
     */
    inner class DeviceProgressViewHolder(private val view: View, val binding: DeviceAddBaseBinding) :
        RecyclerView.ViewHolder(view) {

        @SuppressLint("MissingPermission")
        fun bind(deviceUpdate: DeviceUpdate) {
            AppUtils.runSafely {
                // A null or empty Bluetooth name shows the string_unknown text instead.
                if (deviceUpdate.deviceBluetooth.name.isNullOrEmpty())
                    binding.deviceNameText.text =  ApplicationHolder.application.getText(R.string.string_unknown)
                else
                    binding.deviceNameText.text = deviceUpdate.deviceBluetooth.name
                // Failure is checked first, so a failed update shows its failure message even if
                // its status is ADD_DEVICE_SUCCESS.
                if (deviceUpdate.isFailed) {
                    binding.failedText.visibility = View.VISIBLE
                    binding.successText.visibility = View.GONE
                    binding.progressBar.visibility = View.GONE
                    binding.tvAdd.visibility = View.VISIBLE
                    binding.tvAdd.text = ApplicationHolder.application.getString(R.string.retry)
                    // Picks the message by failure status; any status not listed falls back to
                    // common_retry_message.
                    when(deviceUpdate.status){
                        ProvisionEvent.DEVICE_EXIST_OTHER_ACCOUNT -> binding.failedText.text =ApplicationHolder.application.getText(R.string.device_exist_message_other_account)
                        ProvisionEvent.DEVICE_EXIST -> binding.failedText.text =ApplicationHolder.application.getText(R.string.device_exist_message)
                        ProvisionEvent.CHECK_DEVICE_STATUS_FAIL -> binding.failedText.text =ApplicationHolder.application.getText(R.string.check_device_status_failed_message)
                        ProvisionEvent.BIND_FAIL -> binding.failedText.text =ApplicationHolder.application.getText(R.string.binding_bluetooth_mesh_failed)
                        ProvisionEvent.SETTING_GROUP_FAIL -> binding.failedText.text =ApplicationHolder.application.getText(R.string.config_group_bluetooth_mesh_failed)
                        ProvisionEvent.PROVISION_FAIL -> binding.failedText.text =ApplicationHolder.application.getText(R.string.provision_bluetooth_mesh_failed)
                        else -> binding.failedText.text =ApplicationHolder.application.getText(R.string.common_retry_message)
                    }

                } else if (deviceUpdate.status == ProvisionEvent.ADD_DEVICE_SUCCESS) {
                    binding.failedText.visibility = View.GONE
                    binding.successText.visibility = View.VISIBLE
                    binding.progressBar.visibility = View.GONE
                    binding.tvAdd.visibility = View.GONE
                } else if (deviceUpdate.isProvisioned()) {
                    binding.failedText.visibility = View.GONE
                    binding.successText.visibility = View.GONE
                    binding.progressBar.visibility = View.VISIBLE
                    binding.tvAdd.visibility = View.GONE
                    // Maps the stage to a bar value: PROVISIONING 0, PROVISION_SUCCESS 30,
                    // BIND_SUCCESS 60, SETTING_GROUP_SUCCESS 90. Any other status leaves the bar
                    // at the value it already held, which after recycling may come from another
                    // row.
                    when (deviceUpdate.status) {
                        ProvisionEvent.PROVISIONING -> binding.progressBar.progress = 0
                        ProvisionEvent.PROVISION_SUCCESS -> binding.progressBar.progress = 30
                        ProvisionEvent.BIND_SUCCESS -> binding.progressBar.progress = 60
                        ProvisionEvent.SETTING_GROUP_SUCCESS -> binding.progressBar.progress = 90
                        else -> {}
                    }
                } else {
                    // Reached when the update is not failed, its status is not ADD_DEVICE_SUCCESS
                    // and isProvisioned is false: only the button is shown, labelled add_device.
                    binding.failedText.visibility = View.GONE
                    binding.successText.visibility = View.GONE
                    binding.progressBar.visibility = View.GONE
                    binding.tvAdd.visibility = View.VISIBLE
                    binding.tvAdd.text = ApplicationHolder.application.getString(R.string.add_device)
                }
            }
        }
    }
}
