/*
 * Shows one row per DeviceUpdate in a RecyclerView, inflating each row from a data-binding layout.
 * onBindViewHolder passes the item at each position to DeviceProgressHolder.bind, which picks one
 * of three row states from the item's status: a message for a failed status, a done label for
 * ADD_DEVICE_SUCCESS, or a progress bar whose value follows the provisioning step. The adapter
 * keeps the given list without changing it and makes no notify calls, so whoever changes item
 * statuses must tell the adapter to redraw.
 */
package garvemex.progress

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.core.ApplicationHolder
import app.databinding.ProgressDialogBinding
import app.mesh.AppUtils.runSafely
import com.torronex.myhue.R
import provisioning.ProvisionEvent

/**
 * A null list is treated as an empty one.
 */
open class DeviceProgressAdapter(private val items: List<DeviceUpdate>?) :
    RecyclerView.Adapter<DeviceProgressAdapter.DeviceProgressHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceProgressHolder {
        // attachToRoot is false because RecyclerView attaches the returned row itself.
        val binding: ProgressDialogBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.layout_item_add_device_progress,
            parent,
            false
        )
        return DeviceProgressHolder(binding.root, binding)
    }

    /**
     * A null list counts as zero rows, so onBindViewHolder is never reached with a null list and
     * the !! there does not meet null.
     */
    override fun getItemCount(): Int = items?.size ?: 0

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: DeviceProgressHolder, position: Int) {
        runSafely { holder.bind(items!![position]) }
    }

    /**
     * Keeps the binding so that bind can set the row's views directly on every rebind.
     */
    inner class DeviceProgressHolder(private val view: View, val binding: ProgressDialogBinding) :
        RecyclerView.ViewHolder(view) {

        @SuppressLint("MissingPermission")
        fun bind(deviceUpdate: DeviceUpdate) {
            runSafely {
                binding.deviceName.text = deviceUpdate.deviceBluetooth.name
                // On a failed status the successText view carries the failure message, while
                // failedText and the progress bar are hidden.
                if (deviceUpdate.isFailed) {
                    binding.successText.visibility = View.VISIBLE
                    binding.failedText.visibility = View.GONE
                    binding.progressBar.visibility = View.GONE
                    // Failed statuses with no branch here, such as AWS_FAIL, INSERT_DB_FAIL and
                    // GROUP_MESH_ADDRESS_NOT_FOUND from DeviceUpdate.isFailed, fall through to the
                    // common retry message.
                    when (deviceUpdate.status) {
                        ProvisionEvent.DEVICE_EXIST_OTHER_ACCOUNT -> {
                            binding.successText.text =
                                ApplicationHolder.application.getText(R.string.device_exist_message_other_account)
                        }

                        ProvisionEvent.DEVICE_EXIST -> {
                            binding.successText.text =
                                ApplicationHolder.application.getText(R.string.device_exist_message)
                        }

                        ProvisionEvent.BLUE_FI_SCAN_TIMEOUT -> {
                            binding.successText.text =
                                ApplicationHolder.application.getText(R.string.timeout_blue_fi_scan)
                        }

                        ProvisionEvent.BLUE_MESH_SCAN_TIMEOUT -> {
                            binding.successText.text =
                                ApplicationHolder.application.getText(R.string.timeout_bluetooth_mesh)
                        }

                        ProvisionEvent.CHECK_DEVICE_STATUS_FAIL -> {
                            binding.successText.text =
                                ApplicationHolder.application.getText(R.string.check_device_status_failed_message)
                        }

                        ProvisionEvent.BIND_FAIL -> {
                            binding.successText.text =
                                ApplicationHolder.application.getText(R.string.binding_bluetooth_mesh_failed)
                        }

                        ProvisionEvent.SETTING_GROUP_FAIL -> {
                            binding.successText.text =
                                ApplicationHolder.application.getText(R.string.config_group_bluetooth_mesh_failed)
                        }

                        ProvisionEvent.PROVISION_FAIL -> {
                            binding.successText.text =
                                ApplicationHolder.application.getText(R.string.provision_bluetooth_mesh_failed)
                        }

                        else -> {
                            binding.successText.text =
                                ApplicationHolder.application.getText(R.string.common_retry_message)
                        }
                    }

                } else {
                    // ADD_DEVICE_SUCCESS is not a failed status, and it shows only the failedText
                    // view.
                    if (deviceUpdate.status == ProvisionEvent.ADD_DEVICE_SUCCESS) {
                        binding.successText.visibility = View.GONE
                        binding.failedText.visibility = View.VISIBLE
                        binding.progressBar.visibility = View.GONE
                    } else {
                        // Every other status, including null, shows the progress bar.
                        binding.successText.visibility = View.GONE
                        binding.failedText.visibility = View.GONE
                        binding.progressBar.visibility = View.VISIBLE
                        // Each step sets a fixed bar value, for example BIND_SUCCESS gives 80.
                        // Statuses not listed, such as PROVISIONING or null, leave the bar where
                        // it was, and on a recycled row that can be a value left by another item.
                        when (deviceUpdate.status) {
                            ProvisionEvent.CONNECT_BLUE_FI -> {
                                binding.progressBar.progress = 0
                            }

                            ProvisionEvent.CONNECT_BLUE_FI_SUCCESS -> {
                                binding.progressBar.progress = 20
                            }

                            ProvisionEvent.RECEIVE_BLUE_FI_CUSTOM_DATA -> {
                                binding.progressBar.progress = 40
                            }

                            ProvisionEvent.PROVISION_SUCCESS -> {
                                binding.progressBar.progress = 60
                            }

                            ProvisionEvent.BIND_SUCCESS -> {
                                binding.progressBar.progress = 80
                            }

                            ProvisionEvent.SETTING_GROUP_SUCCESS -> {
                                binding.progressBar.progress = 90
                            }

                            else -> {

                            }
                        }
                    }
                }
            }

        }

    }


}
