/*
 * Shows a dialog that cannot be cancelled, whose settings button calls openLocationSettings on the
 * context and then dismisses it. The width is 80% of the screen width when metrics are available.
 */
package app.dialog

import android.view.View
import android.view.WindowManager
import app.base2.BaseDialogFragment
import app.databinding.RequireGpsDialogBinding
import app.util.getDisplayMetrics
import app.util.openLocationSettings
import com.torronex.myhue.R

class RequireGpsDialog : BaseDialogFragment() {

    private lateinit var viewBinding: RequireGpsDialogBinding

    override fun bindViews(rootView: View) {
        viewBinding = RequireGpsDialogBinding.bind(rootView)

        // If no context is attached the settings call is skipped, but the dialog still dismisses.
        viewBinding.settingsButton.setOnClickListener {
            context?.openLocationSettings()
            dismiss()
        }
        // Back press and outside touches are both disabled, leaving the button wired here to close
        // the dialog.
        dialog?.setCanceledOnTouchOutside(false)
        this.isCancelable = false
    }

    override fun setupViews() {

    }

    override fun setupListeners() {
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_require_gps
    }

    override fun getWidth() = activity?.getDisplayMetrics()?.let { dm ->
        (dm.widthPixels * 0.8).toInt()
    } ?: WindowManager.LayoutParams.WRAP_CONTENT

}
