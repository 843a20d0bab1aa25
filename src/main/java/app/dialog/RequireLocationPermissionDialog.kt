/*
 * Shows a dialog that cannot be cancelled, whose settings button calls openAppSettings on the
 * context and then dismisses it. The width is 80% of the screen width, or WRAP_CONTENT without
 * metrics.
 */
package app.dialog

import android.view.View
import android.view.WindowManager
import app.base2.BaseDialogFragment
import app.databinding.GoSettingBindingBase
import app.util.getDisplayMetrics
import app.util.openAppSettings
import com.torronex.myhue.R

class RequireLocationPermissionDialog : BaseDialogFragment() {

    private lateinit var viewBinding: GoSettingBindingBase

    override fun bindViews(rootView: View) {
        viewBinding = GoSettingBindingBase.bind(rootView)

        // openAppSettings runs only when a context is attached; dismiss runs either way.
        viewBinding.settingsButton.setOnClickListener {
            context?.openAppSettings()
            dismiss()
        }
        dialog?.setCanceledOnTouchOutside(false)
        this.isCancelable = false
    }

    override fun setupViews() {

    }

    override fun setupListeners() {
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_require_permission_location
    }

    /**
     * E.g. a 720 px wide screen gives a 576 px dialog.
     */
    override fun getWidth() = activity?.getDisplayMetrics()?.let { dm ->
        (dm.widthPixels * 0.8).toInt()
    } ?: WindowManager.LayoutParams.WRAP_CONTENT

}
