/*
 * Shows a dialog that cannot be cancelled, whose action button calls openAppSettings on the
 * context and then closes it. Back press and outside touches are disabled. The width is 80% of the
 * screen width, or WRAP_CONTENT when no activity metrics exist.
 */
package app.dialog

import android.view.View
import android.view.WindowManager
import app.base2.BaseDialogFragment
import app.databinding.PermissionDialogBinding
import app.util.getDisplayMetrics
import app.util.openAppSettings
import com.torronex.myhue.R

class RequireNearbyBluetoothDialog : BaseDialogFragment() {


    private lateinit var viewBinding: PermissionDialogBinding

    override fun bindViews(rootView: View) {
        viewBinding = PermissionDialogBinding.bind(rootView)

        viewBinding.actionButton.setOnClickListener {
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
        return R.layout.dialog_require_permission_nearby_bluetooth
    }

    /**
     * toInt truncates toward zero, e.g. 1081 × 0.8 = 864.8 becomes 864.
     */
    override fun getWidth() = activity?.getDisplayMetrics()?.let { dm ->
        ((0.8) * dm.widthPixels).toInt()
    } ?: WindowManager.LayoutParams.WRAP_CONTENT

}
