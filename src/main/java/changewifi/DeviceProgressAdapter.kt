/*
 * Renders one row per DeviceItem, showing the device name and a view of its provisioning state.
 * While Wi-Fi info is being sent, the row shows a progress bar at 0 or 60. Once saving ends, the
 * bar is hidden and a success or failure message appears instead. Rows are inflated with data
 * binding. The adapter reads the devices list directly on each count and bind.
 */
package changewifi

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.core.ApplicationHolder
import app.databinding.ProgressPanelBinding
import app.mesh.AppUtils.runSafely
import com.torronex.myhue.R

class DeviceProgressAdapter:RecyclerView.Adapter<DeviceProgressAdapter.ProgressViewHolder>() {
    /**
     * Assigning a new list does not refresh the view; the caller has to notify the adapter.
     */
    var devices: List<DeviceItem> = ArrayList()
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ProgressViewHolder {
        // The layout inflated here must generate a ProgressPanelBinding, or the cast throws.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(parent.context),
                R.layout.layout_add_multi_device_smart_config_progress,
                parent,
                false
            ) as ProgressPanelBinding
        return ProgressViewHolder(binding.root, binding)
    }


    override fun onBindViewHolder( holder: ProgressViewHolder, position: Int) {
        runSafely { holder.bind(devices[position]) }
    }

    override fun getItemCount()= devices.size

    class ProgressViewHolder(
        private val view : View, private val binding: ProgressPanelBinding) : RecyclerView.ViewHolder(view) {

        fun bind(data:DeviceItem) {
            binding.tvPrimary.text = data.device?.name
            // Every branch sets the visibility of all three views, because a recycled holder keeps
            // the previous row's settings. A state without a branch leaves the recycled row's
            // views exactly as they were.
            when (data.state) {
                ResultUnwrapper.SendWifiInfo -> {
                    binding.tvTertiary.visibility = View.GONE
                    binding.tvSecondary.visibility = View.GONE
                    binding.progressBar.visibility = View.VISIBLE
                    binding.progressBar.progress = 0
                }
                ResultUnwrapper.SendWifiInfoSuccess -> {
                    binding.tvTertiary.visibility = View.GONE
                    binding.tvSecondary.visibility = View.GONE
                    binding.progressBar.visibility = View.VISIBLE
                    // 60 marks that the device answered. The bar never goes higher, because both
                    // saved states hide it.
                    binding.progressBar.progress = 60
                }
                ResultUnwrapper.SaveDeviceToCloudSuccess -> {
                    binding.tvTertiary.visibility = View.VISIBLE
                    binding.tvSecondary.visibility = View.GONE
                    // Message text comes from the application context, not from the row's view.
                    binding.tvTertiary.text =
                        ApplicationHolder.application.getString(R.string.update_successfull)
                    binding.progressBar.visibility = View.GONE
                }
                ResultUnwrapper.SaveDeviceToCloudError -> {
                    binding.tvTertiary.visibility = View.GONE
                    binding.tvSecondary.visibility = View.VISIBLE
                    binding.tvSecondary.text =
                        ApplicationHolder.application.getString(R.string.insert_database_failed_message)
                    binding.progressBar.visibility = View.GONE
                }
                ResultUnwrapper.TimeOut -> {
                    binding.tvTertiary.visibility = View.GONE
                    binding.tvSecondary.visibility = View.VISIBLE
                    binding.tvSecondary.text =
                        ApplicationHolder.application.getString(R.string.timeout_EZ_mode_message)
                    binding.progressBar.visibility = View.GONE
                }
                else -> {}
            }
        }
    }

}
