/*
 * Shows a waiting dialog that cannot be cancelled and wires no views of its own. Its width depends
 * on whether the device counts as a tablet.
 */
package app.dialog

import android.view.View
import android.view.WindowManager
import app.base2.BaseDialogFragment
import app.mesh.AppUtils
import app.mesh.AppUtils.runSafely
import app.util.getDisplayMetrics
import com.torronex.myhue.R

class WaitingDialog : BaseDialogFragment() {
    /**
     * Tablets get half the screen width and other devices 70%, e.g. 1000 px gives 500 or 700 px;
     * without metrics it falls back to WRAP_CONTENT.
     */
    override fun getWidth() = activity?.getDisplayMetrics()?.let { dm ->
        ((if (AppUtils.isTablet()) 0.5 else 0.7) * dm.widthPixels).toInt()
    } ?: WindowManager.LayoutParams.WRAP_CONTENT

    override fun setupViews() {

    }

    override fun setupListeners() {
    }

    override fun bindViews(rootView: View) {
        runSafely {
            dialog?.setCanceledOnTouchOutside(false)
            this.isCancelable = false
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_waiting
    }

}
