/*
 * A confirmation dialog for deleting one location starts the delete in DeleteLocationViewModel and
 * reports the outcome. `location` must be set before the view is built, because setupViews shows
 * its name and hands it to the view model. setupViews also registers the dialog for mesh
 * subscription-status events, and performed forwards those events to the view model. Accept
 * disables both buttons and starts the delete. Results come back through onEvent as DeleteResult
 * values, which restore the buttons, show a toast and, except on connection loss, notify the
 * callback and dismiss. The event listener is removed in onDestroyView.
 */
package app.deletelocation

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import app.base2.BaseMVVMDialog
import app.base2.EventHandler2
import app.core.ApplicationHolder
import app.databinding.DialogDeleteLocationBinding
import app.mesh.AppUtils
import app.util.getDisplayMetrics
import app.util.setOnSafeClickListener
import com.github.razir.progressbutton.attachTextChangeAnimator
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.torronex.bean.Location
import com.torronex.myhue.R
import com.telink.ble.mesh.core.message.config.ModelSubscriptionStatusMessage
import com.telink.ble.mesh.foundation.Event
import com.telink.ble.mesh.foundation.EventListener

class DeleteLocationDialog() : BaseMVVMDialog<DeleteLocationViewModel>(), EventListener<String>, EventHandler2 {

    interface DeleteCallback {
        fun onResult(success: Boolean)
    }

    /**
     * Must be assigned before the dialog is shown, since setupViews reads its name and passes it
     * to the view model.
     */
    lateinit var location: Location

    override fun getDialogWidth(): Int {
        // 80% of the screen width, wrap content when no activity is attached
        activity?.getDisplayMetrics()?.let {
            val width = it.widthPixels * 0.8
            return width.toInt()
        }
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getViewModelClass(): Class<DeleteLocationViewModel> {
        return DeleteLocationViewModel::class.java
    }

    private lateinit var viewBinding: DialogDeleteLocationBinding
    /**
     * Told only of final outcomes: success, failure, missing default or retry. ConnectionLost
     * leaves it untouched.
     */
    var callback: DeleteCallback? = null

    override fun setupObservers() {
        AppUtils.runSafely {
            viewBinding.btnCancel.setOnSafeClickListener {
                dismiss()
            }

            // Buttons are disabled before the delete starts so a second tap cannot launch another
            // delete while one is in progress.
            viewBinding.btnAccept.setOnSafeClickListener {
                AppUtils.runSafely {
                    disableButtons()
                    viewModel.deleteLocation()
                }
            }
        }

    }

    override fun setupListeners() {

    }


    override fun setupViews(rootView: View) {
        AppUtils.runSafely {
            viewBinding = DialogDeleteLocationBinding.bind(rootView)
            dialog?.setCanceledOnTouchOutside(false)
            // Back presses and outside taps are blocked so the dialog stays open while the delete
            // runs; only Cancel or a result closes it.
            isCancelable = false

            bindProgressButton(viewBinding.btnAccept)
            viewBinding.btnAccept.attachTextChangeAnimator()
            // Registered under the ModelSubscriptionStatusMessage class name, the same key that
            // performed checks; onDestroyView removes it so events stop reaching a dialog that has
            // gone.
            ApplicationHolder.application.addEventListener(
                ModelSubscriptionStatusMessage::class.java.name,
                this
            )
            viewBinding.messageText.text =
                getString(R.string.confirm_delete_location_messge, location.name)
            viewModel.setLocation(location)
        }
    }

    override fun performed(event: Event<String>) {
        AppUtils.runSafely {
            if (event.type == ModelSubscriptionStatusMessage::class.java.name) {
                viewModel.handleConfigGroupMeshResponse(event)
            }
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.dialog_delete_location
    }

    override fun onDestroyView() {
        // The listener is removed before super tears the view down, so no later status event
        // touches the released binding.
        ApplicationHolder.application.removeEventListener(this)
        super.onDestroyView()
    }

    override fun onEvent(event: Any) {
        AppUtils.runSafely {
            when (event) {
                is DeleteResult.ConnectionLost -> {
                    AppUtils.showLongToast(
                        getString(
                            R.string.ble_mesh_is_losing_connection_when_delete_group,
                            event.listDeviceName
                        )
                    )
                    enableButtons()
                }

                is DeleteResult.DeleteSuccess -> {
                    enableButtons()
                    if (event.success) {
                        AppUtils.showLongToast(getString(R.string.delete_location_success))
                    } else {
                        AppUtils.showLongToast(getString(R.string.common_retry_message))
                    }
                    // The callback receives the same flag that chose the toast: true after a
                    // successful delete, false otherwise.
                    callback?.onResult(event.success)
                    dismiss()
                }

                DeleteResult.DefaultNotFound -> {
                    AppUtils.showLongToast(getString(R.string.group_default_not_found))
                    enableButtons()
                    callback?.onResult(false)
                    dismiss()
                }

                DeleteResult.RetryNeeded -> {
                    AppUtils.showLongToast(getString(R.string.common_retry_message))
                    enableButtons()
                    callback?.onResult(false)
                    dismiss()
                }
            }
        }
    }

    private fun enableButtons() {
        AppUtils.runSafely {
            // Restores the "ok" text that disableButtons replaced with the loading label.
            viewBinding.btnAccept.hideProgress(getString(R.string.ok))
            viewBinding.btnAccept.isClickable = true
            viewBinding.btnCancel.isClickable = true
        }
    }

    fun disableButtons() {
        AppUtils.runSafely {
            viewBinding.btnAccept.showProgress {
                buttonTextRes = R.string.loading
                progressColor = Color.WHITE
            }
            // Clicks are blocked on both buttons until enableButtons runs after a result.
            viewBinding.btnAccept.isClickable = false
            viewBinding.btnCancel.isClickable = false
        }
    }


}
