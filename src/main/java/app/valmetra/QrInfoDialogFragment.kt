/*
 * Shows a dialog with a QR code built from the current user. setupListeners wraps DataManager's
 * currentUser in UserQR, serializes it to JSON with Gson, passes that string to
 * AppUtils.generateQrCode and displays the resulting bitmap. viewBinding is lateinit, so bindViews
 * must run before setupViews and setupListeners.
 */
package app.valmetra

import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import app.base2.BaseDialogFragment
import com.torronex.bean.UserQR
import com.torronex.myhue.R
import app.dao.DataManager
import app.databinding.QrInfoDialogBinding
import app.mesh.AppUtils
import app.mesh.GsonHolder
import app.util.getDisplayMetrics
import app.util.setOnSafeClickListener

class QrInfoDialogFragment : BaseDialogFragment() {


    private lateinit var viewBinding: QrInfoDialogBinding

    override fun getLayoutId(): Int = R.layout.dialog_qr_info

    override fun getWidth(): Int {
            val metrics = activity?.getDisplayMetrics()
            // The dialog takes 80 percent of the screen width, so 1080 px gives 864; without an
            // activity the width falls back to WRAP_CONTENT.
            return if (metrics != null) (metrics.widthPixels * 0.80).toInt() else WRAP_CONTENT
        }

    override fun bindViews(rootView: View) {
        viewBinding = QrInfoDialogBinding.bind(rootView)
        dialog?.setCanceledOnTouchOutside(false)
        // Back presses and outside taps cannot close the dialog, which leaves btnClose as the only
        // way out.
        isCancelable = false
    }

    override fun setupViews() {
        viewBinding.btnClose.setOnSafeClickListener {
           dismiss()
        }
    }

    override fun setupListeners() {
        AppUtils.runSafely {
            val currentUser = DataManager.getInstance().currentUser
            // With no current user or a null bitmap, the image is left unset.
            currentUser?.let {
                val userQR = UserQR(it)
                val data = GsonHolder.gson.toJson(userQR)
                val bitmap = AppUtils.generateQrCode(data)
                bitmap?.let { qrBitmap ->
                    viewBinding.qrImage.setImageBitmap(qrBitmap)
                }
            }
        }
    }

}
