/*
 * Confirms and runs deletion of the groups in selectedGroups through DeleteGroupViewModel.
 * setupViews binds the layout and registers this fragment for mesh subscription status events. It
 * then shows the joined group names and hands the list to the view model, so selectedGroups must
 * be set before the view is created. Tapping accept shows a spinner, locks both buttons and starts
 * the deletion; subscription status events are forwarded to the view model. DeleteResult events
 * reaching onEvent either unlock the buttons after a toast or notify listener and dismiss.
 */
package app.deletegroup

import app.base2.BaseMVVMDialog
import app.base2.EventHandler2
import app.core.ApplicationHolder
import app.databinding.DialogDeleteGroupBinding
import app.mesh.AppUtils
import app.util.getDisplayMetrics
import app.util.setOnSafeClickListener
import com.github.razir.progressbutton.ProgressParams
import com.github.razir.progressbutton.attachTextChangeAnimator
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.torronex.bean.Group
import com.torronex.myhue.R
import com.telink.ble.mesh.core.message.config.ModelSubscriptionStatusMessage
import com.telink.ble.mesh.foundation.Event
import com.telink.ble.mesh.foundation.EventListener
import android.graphics.Color
import android.view.View
import android.view.ViewGroup

class DeleteGroupFragment : BaseMVVMDialog<DeleteGroupViewModel>(), EventListener<String>,
    EventHandler2 {

    interface OnDeleteListener {
        fun onDeleted()
    }

    private lateinit var viewBinding: DialogDeleteGroupBinding
    var listener: OnDeleteListener? = null

    /**
     * The dialog is 80% of the screen width, e.g. 1080 px gives 864 px; without an activity it
     * falls back to WRAP_CONTENT.
     */
    override fun getDialogWidth(): Int = activity?.getDisplayMetrics()
        ?.let { (it.widthPixels * 0.8).toInt() } ?: ViewGroup.LayoutParams.WRAP_CONTENT

    override fun getLayoutRes(): Int = R.layout.dialog_delete_group

    var selectedGroups: List<Group> = ArrayList()

    override fun setupViews(rootView: View) {
        AppUtils.runSafely {
            viewBinding = DialogDeleteGroupBinding.bind(rootView)

            dialog?.setCanceledOnTouchOutside(false)
            // Outside taps and the back key are both blocked, so the dialog closes only through
            // Cancel or a Completed result.
            isCancelable = false

            // Setup delete button with progress
            bindProgressButton(viewBinding.btnAccept)
            viewBinding.btnAccept.attachTextChangeAnimator()

            // Register mesh event listener
            ApplicationHolder.application
                .addEventListener(ModelSubscriptionStatusMessage::class.java.name, this)


            // Show confirmation message
            val groupNames = selectedGroups.fold("") { acc, group -> "$acc${group.name}, " }.run {
                // Each name is followed by ", ", so the last two characters are cut: groups A and
                // B give "A, B, " and then "A, B". An empty list stays "".
                if (isNotEmpty()) substring(0, length - 2) else this
            }

            viewBinding.messageText.text = getString(R.string.confirm_delete_group, groupNames)

            viewModel.setGroupsToDelete(selectedGroups)
        }
    }

    override fun setupObservers() {
        AppUtils.runSafely {
            // Button click handlers
            viewBinding.btnCancel.setOnSafeClickListener { dismiss() }

            viewBinding.btnAccept.setOnSafeClickListener {
                AppUtils.runSafely {
                    showLoading()
                    viewModel.deleteGroup()
                }
            }
        }
    }

    override fun setupListeners() {

    }

    override fun getViewModelClass(): Class<DeleteGroupViewModel> =
        DeleteGroupViewModel::class.java

    /**
     * Passed to showProgress as its configuration function, swapping the button text for the
     * loading string and drawing the spinner in white.
     */
    private object ProgressConfigurer : Function1<ProgressParams, Unit> {
        override fun invoke(config: ProgressParams) {
            configure(config)
        }

        private fun configure(progress: ProgressParams) {
            progress.buttonTextRes = R.string.loading
            progress.progressColor = Color.WHITE
        }
    }


    fun showLoading() {
        AppUtils.runSafely {
            viewBinding.btnAccept.showProgress(ProgressConfigurer)
            // Both buttons stay locked until enableButtons runs, which blocks a second delete or a
            // cancel meanwhile.
            viewBinding.btnAccept.isClickable = false
            viewBinding.btnCancel.isClickable = false
        }
    }

    override fun onEvent(event: Any) {
        AppUtils.runSafely {
            // Any event other than these two DeleteResult cases is ignored.
            when (event) {
                is DeleteResult.ConnectionLost -> {
                    AppUtils.showLongToast(
                        getString(
                            R.string.ble_mesh_is_losing_connection_when_delete_group,
                            event.listDeviceName
                        )
                    )
                    // The dialog stays open after a lost connection; after hideProgress the accept
                    // button shows the OK string, not its first label.
                    enableButtons()
                }

                DeleteResult.Completed -> {
                    enableButtons()
                    listener?.onDeleted()
                    dismiss()
                }
            }
        }
    }

    private fun enableButtons() {
        AppUtils.runSafely {
            viewBinding.btnAccept.hideProgress(
                getString(R.string.ok)
            )
            viewBinding.btnAccept.isClickable = true
            viewBinding.btnCancel.isClickable = true
        }
    }

    override fun performed(event: Event<String>) {
        AppUtils.runSafely {
            // Only subscription status messages reach the view model, which interprets the mesh
            // response.
            if (event.type == ModelSubscriptionStatusMessage::class.java.name) {
                viewModel.handleConfigGroupMeshResponse(event)
            }
        }
    }

    override fun onDestroyView() {
        // Unregisters from the application-wide listener list, so events stop reaching this
        // fragment once its view is gone.
        ApplicationHolder.application.removeEventListener(this)
        super.onDestroyView()
    }
}
