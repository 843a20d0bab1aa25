/*
 * Shows a dialog that cannot be cancelled by back press or an outside touch, and asks for a name.
 * The OK button hands the trimmed name to an optional listener, or shows a toast when the name is
 * empty. The cancel button just closes the dialog. The width is 80% of the screen width.
 */
package app.dialog

import android.view.View
import android.view.WindowManager
import app.base2.BaseDialogFragment
import app.databinding.DialogEditNameBinding
import app.mesh.AppUtils.runSafely
import app.mesh.AppUtils.showLongToast
import app.util.getDisplayMetrics
import app.util.setOnSafeClickListener
import com.torronex.myhue.R

class EditNameDialog : BaseDialogFragment() {

    private lateinit var viewBinding: DialogEditNameBinding

    /**
     * Set by the caller before the user taps OK; if it is null, the entered name is discarded
     * after dismiss.
     */
    var listener: OnNameEnteredListener? = null
    override fun bindViews(rootView: View) {
        viewBinding = DialogEditNameBinding.bind(rootView)

        dialog?.setCanceledOnTouchOutside(false)
        this.isCancelable = false


        viewBinding.editNameOkBtn.setOnSafeClickListener {
            runSafely {
                // Trimming makes input of only spaces count as empty, e.g. "   " becomes "" and
                // leads to the toast.
                val name = viewBinding.nameEdit.text.toString().trim()
                if (name.isNotEmpty()) {

                    // The dialog is dismissed first, then the listener gets the name.
                    dismiss()
                    listener?.onNameEntered(name)
                } else {
                    showLongToast(getString(R.string.require_device_name))
                }
            }
        }
        viewBinding.editNameCancelBtn.setOnSafeClickListener {
            runSafely {
                dismiss()
            }
        }
    }

    override fun setupViews() {
    }

    override fun setupListeners() {
    }

    override fun getLayoutId() = R.layout.dialog_edit_name

    interface OnNameEnteredListener {
        fun onNameEntered(name: String)
    }

    /**
     * On a 1080 px wide screen this gives 864 px; with no activity or metrics it falls back to
     * WRAP_CONTENT.
     */
    override fun getWidth() = activity?.getDisplayMetrics()?.let { dm ->
        (dm.widthPixels * 0.8).toInt()
    } ?: WindowManager.LayoutParams.WRAP_CONTENT

}
