/*
 * Shows a dialog that cannot be cancelled and whose single button calls openBluetoothSettings and
 * then closes it. The width is 80% of the screen when an activity is available.
 */
package app.device

import android.view.View
import android.view.ViewGroup
import app.base2.BaseDialogFragment
import app.databinding.RequireBluetoothDialogBinding
import app.util.getDisplayMetrics
import app.util.openBluetoothSettings
import com.torronex.myhue.R

class RequireBluetoothDialog : BaseDialogFragment() {
    private lateinit var viewBinding: RequireBluetoothDialogBinding

    private fun onOkClicked(view: View) {
        // context is null after detach, so settings are opened only while attached, but the dialog
        // is dismissed in either case.
        context?.openBluetoothSettings()
        dismiss()
    }

    override fun getLayoutId(): Int = R.layout.dialog_require_bluetooth

    override fun bindViews(rootView: View) {
        viewBinding = RequireBluetoothDialogBinding.bind(rootView)
        viewBinding.goSettingButton.setOnClickListener(this::onOkClicked)
        // With outside taps and the back key disabled, the button is the only way to close the
        // dialog.
        dialog?.setCanceledOnTouchOutside(false)
        isCancelable = false

    }

    override fun getWidth(): Int {
        val metrics = activity?.getDisplayMetrics()
        // For example, 1080 px gives 864 px; WRAP_CONTENT is used when no activity is attached.
        return metrics?.let { (it.widthPixels * 0.8).toInt() } ?: ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun setupViews() {
    }

    override fun setupListeners() {
    }

}
