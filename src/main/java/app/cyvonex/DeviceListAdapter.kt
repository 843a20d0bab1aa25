/*
 * Shows a list of DeviceItem rows in a RecyclerView, each inflated from a data-bound progress
 * panel. onCreateViewHolder inflates the binding and wraps it in a DeviceViewHolder.
 * onBindViewHolder picks the item at the row's position, and the holder maps its setup step onto
 * the device name, a progress bar and one of two message lines.
 */
package app.cyvonex

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ProgressPanelBinding
import app.core.ApplicationHolder
import app.mesh.AppUtils.runSafely
import com.torronex.myhue.R

class DeviceListAdapter : RecyclerView.Adapter<DeviceListAdapter.DeviceViewHolder>() {
    /**
     * A plain var with no setter logic: assigning a new list does not refresh the view, so the
     * caller must also call a notify method.
     */
    var devices: List<DeviceItem> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // attachToParent is false because RecyclerView adds the row itself; parent is still passed
        // so the root keeps its layout params.
        val binding: ProgressPanelBinding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.layout_add_multi_device_smart_config_progress, parent, false
        )
        val v = binding.root
        return DeviceViewHolder(v, binding)
    }

    override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) {
        runSafely {
            holder.bind(devices[position])
        }
    }

    /**
     * The count comes straight from devices, so it must agree with the list the adapter was last
     * notified about.
     */
    override fun getItemCount(): Int {
        return devices.size
    }

    /**
     * Keeps the binding so bind can reach the views without repeated lookups.
     */
    class DeviceViewHolder(private val view: View, private val binding: ProgressPanelBinding) :
        RecyclerView.ViewHolder(view) {

        /**
         * Every branch sets the visibility of tvTertiary, tvSecondary and the progress bar,
         * because a recycled holder still shows whatever the previous item left there.
         */
        fun bind(data: DeviceItem) {
            // A null device sets the text to null, which leaves the name line empty.
            binding.tvPrimary.text = data.device?.name
            // Each DeviceSetupStep has its own branch, so a new step needs one here as well.
            when (data.state) {
                DeviceSetupStep.CheckDeviceExist -> {
                    binding.tvTertiary.visibility = View.GONE
                    binding.tvSecondary.visibility = View.GONE
                    binding.progressBar.visibility = View.VISIBLE
                    // Pending steps fill the bar in enum order, 30, 50, 80 and 90, so the bar only
                    // moves forward as a device advances.
                    binding.progressBar.progress = 30
                }
                // An existing device is shown as a finished note in orange on tvTertiary, not as
                // an error line.
                DeviceSetupStep.DeviceExist -> {
                    binding.tvTertiary.visibility = View.VISIBLE
                    binding.tvSecondary.visibility = View.GONE
                    binding.tvTertiary.text =
                        ApplicationHolder.application.getString(R.string.device_exist_message)
                    // Both branches that show tvTertiary set its colour, so a recycled row never
                    // keeps the orange or green of an earlier item.
                    binding.tvTertiary.setTextColor(
                        ApplicationHolder.application.getColor(android.R.color.holo_orange_dark)
                    )
                    binding.progressBar.visibility = View.GONE
                }
                // Error branches follow one pattern: hide the bar and tvTertiary, and show a
                // message on tvSecondary in its layout colour.
                DeviceSetupStep.DeviceExistOtherAccount -> {
                    binding.tvTertiary.visibility = View.GONE
                    binding.tvSecondary.visibility = View.VISIBLE
                    binding.tvSecondary.text = ApplicationHolder.application.getString(
                        R.string.device_exist_message_other_account
                    )
                    binding.progressBar.visibility = View.GONE
                }
                DeviceSetupStep.ServiceCheckDeviceExistError -> {
                    binding.tvTertiary.visibility = View.GONE
                    binding.tvSecondary.visibility = View.VISIBLE
                    binding.tvSecondary.text = ApplicationHolder.application.getString(
                        R.string.check_device_status_failed_message
                    )
                    binding.progressBar.visibility = View.GONE
                }
                DeviceSetupStep.ConnectTCP -> {
                    binding.tvTertiary.visibility = View.GONE
                    binding.tvSecondary.visibility = View.GONE
                    binding.progressBar.visibility = View.VISIBLE
                    binding.progressBar.progress = 50
                }
                // tvSecondary's colour is never set in code, so every error message shares the
                // colour from the layout.
                DeviceSetupStep.ConnectTCPError -> {
                    binding.tvTertiary.visibility = View.GONE
                    binding.tvSecondary.visibility = View.VISIBLE
                    binding.tvSecondary.text = ApplicationHolder.application.getString(
                        R.string.Unable_to_connect_to_wifi
                    )
                    binding.progressBar.visibility = View.GONE
                }
                DeviceSetupStep.SendT2400 -> {
                    binding.tvTertiary.visibility = View.GONE
                    binding.tvSecondary.visibility = View.GONE
                    binding.progressBar.visibility = View.VISIBLE
                    binding.progressBar.progress = 80
                }
                DeviceSetupStep.SendT2400Error -> {
                    binding.tvTertiary.visibility = View.GONE
                    binding.tvSecondary.visibility = View.VISIBLE
                    binding.tvSecondary.text = ApplicationHolder.application.getString(
                        R.string.not_found_physic_id_message
                    )
                    binding.progressBar.visibility = View.GONE
                }
                DeviceSetupStep.SaveDeviceToCloud -> {
                    binding.tvTertiary.visibility = View.GONE
                    binding.tvSecondary.visibility = View.GONE
                    binding.progressBar.visibility = View.VISIBLE
                    binding.progressBar.progress = 90
                }
                DeviceSetupStep.SaveDeviceToCloudError -> {
                    binding.tvTertiary.visibility = View.GONE
                    binding.tvSecondary.visibility = View.VISIBLE
                    binding.tvSecondary.text = ApplicationHolder.application.getString(
                        R.string.insert_database_failed_message
                    )
                    binding.progressBar.visibility = View.GONE
                }
                // Success reuses tvTertiary like DeviceExist but in green, matching isDone, which
                // treats both steps as finished.
                DeviceSetupStep.SaveDeviceToCloudSuccess -> {
                    binding.tvTertiary.visibility = View.VISIBLE
                    binding.tvSecondary.visibility = View.GONE
                    binding.tvTertiary.text = ApplicationHolder.application.getString(
                        R.string.add_device_successfully
                    )
                    binding.tvTertiary.setTextColor(
                        ApplicationHolder.application.getColor(
                            R.color.green_button_bgr
                        )
                    )
                    binding.progressBar.visibility = View.GONE
                }
                // TimeOut is reported like the other errors, and isError also counts it as an
                // error.
                DeviceSetupStep.TimeOut -> {
                    binding.tvTertiary.visibility = View.GONE
                    binding.tvSecondary.visibility = View.VISIBLE
                    binding.tvSecondary.text = ApplicationHolder.application.getString(
                        R.string.timeout_EZ_mode_message
                    )
                    binding.progressBar.visibility = View.GONE
                }
            }
        }
    }
}
