/*
 * Shows a notification dialog that cannot be cancelled, with a caller-set message and two buttons.
 * Each button dismisses the dialog, then invokes its own optional callback. bindViews copies the
 * message into the view once, and setupViews wires the buttons. setupViews reads viewBinding, so
 * it relies on bindViews having run first.
 */
package app.dialog

import android.view.View
import android.view.WindowManager
import app.base2.BaseDialogFragment
import app.databinding.DialogSharingNotificationBinding
import app.mesh.AppUtils.runSafely
import app.util.getDisplayMetrics
import app.util.setOnSafeClickListener
import com.torronex.myhue.R

class SharingUserNotificationDialog : BaseDialogFragment() {


    private lateinit var viewBinding: DialogSharingNotificationBinding
    /**
     * Called after dismiss when the go-control button is tapped; if it is null, the tap only
     * closes the dialog.
     */
    var goControlListener: (() -> Unit)? = null
    var closeListener: (() -> Unit)? = null
    /**
     * Read once in bindViews, so setting it after binding does not change the shown text.
     */
    var message = ""

    override fun bindViews(rootView: View) {

        runSafely {

            viewBinding = DialogSharingNotificationBinding.bind(rootView)

            dialog?.setCanceledOnTouchOutside(false)
            this.isCancelable = false
        }
        viewBinding.messageView.text = message
    }

    override fun setupViews() {


        runSafely {
            viewBinding.btnClose.setOnSafeClickListener {

                dismiss()
                closeListener?.invoke()

            }

            viewBinding.btnGoControl.setOnSafeClickListener {
                runSafely {

                    dismiss()

                    goControlListener?.invoke()
                }
            }
        }
    }

    override fun setupListeners() {
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_sharing_user_notification
    }

    override fun getWidth() = activity?.getDisplayMetrics()?.let { dm ->
        (dm.widthPixels * 0.8).toInt()
    } ?: WindowManager.LayoutParams.WRAP_CONTENT

}
