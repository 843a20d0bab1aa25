/*
 * Draws one device row from the device's numeric updateStatus, switching between an update button,
 * a loading spinner and a coloured status message. bind sets the title and then applies one of
 * five fixed combinations of visibility, text and colour. DeviceSelectListener is the callback
 * type that DeviceAdapter calls when the row's button is clicked.
 */
package app.firmware.update

import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.recyclerview.widget.RecyclerView
import app.core.ApplicationHolder
import app.mesh.AppUtils
import com.torronex.bean.Device
import com.torronex.myhue.R
import app.databinding.LoadingButtonBinding

class DeviceViewHolder(private val view: View, val binding: LoadingButtonBinding) :
    RecyclerView.ViewHolder(view) {

    fun bind(device: Device) {
        AppUtils.runSafely {
            binding.titleText.setText(device.name)
            // The when has no else branch, so a status outside 0 to 4 changes only the title. The
            // spinner, message and button then stay as the previous device left them in this
            // recycled holder.
            when (device.updateStatus) {
                // no update running: offer the update button
                0 -> {
                    // Status 0 is the only state that shows the update button, so a device can be
                    // selected only while no update is in progress.
                    binding.loadingView.visibility = GONE;
                    binding.messageText.visibility = GONE;
                    binding.btnUpdateFirmware.visibility = VISIBLE;
                }

                // downloading firmware
                1 -> {
                    binding.loadingView.visibility = VISIBLE;
                    binding.messageText.visibility = VISIBLE;
                    binding.messageText.setText(R.string.downloading_firmware)
                    // The colour is set again in every branch that shows a message, because a
                    // recycled row could still hold the green or red colour from an earlier
                    // device.
                    binding.messageText.setTextColor(
                        ApplicationHolder.application.resources.getColor(
                            R.color.white,
                            null
                        )
                    )
                    binding.btnUpdateFirmware.visibility = GONE;
                }

                // checking for a new version
                2 -> {
                    binding.loadingView.visibility = VISIBLE;
                    binding.messageText.visibility = VISIBLE;
                    binding.messageText.setText(R.string.checking_new_version)
                    binding.messageText.setTextColor(
                        ApplicationHolder.application.resources.getColor(
                            R.color.white,
                            null
                        )
                    )
                    binding.btnUpdateFirmware.visibility = GONE;
                }

                // update succeeded
                3 -> {
                    // The finished states, success here and failure below, hide the spinner but
                    // keep the message visible with a status-specific colour.
                    binding.loadingView.visibility = GONE;
                    binding.messageText.visibility = VISIBLE;
                    binding.messageText.setText(R.string.update_successfull)
                    binding.messageText.setTextColor(
                        ApplicationHolder.application.resources.getColor(
                            R.color.text_color_green,
                            null
                        )
                    )
                    binding.btnUpdateFirmware.visibility = GONE;
                }

                // update failed
                4 -> {
                    binding.loadingView.visibility = GONE;
                    binding.messageText.visibility = VISIBLE;
                    binding.messageText.setText(R.string.update_failed)
                    binding.messageText.setTextColor(
                        ApplicationHolder.application.resources.getColor(
                            R.color.red_button_bgr,
                            null
                        )
                    )
                    binding.btnUpdateFirmware.visibility = GONE;
                }
            }
        }
    }

    /**
     * Implemented by the screen that owns the list. DeviceAdapter calls it with the device whose
     * update button was clicked.
     */
    interface DeviceSelectListener {
        fun onDeviceSelected(device: Device)
    }


}
