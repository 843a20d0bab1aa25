package app.valmetra

import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import app.base2.BaseDialogFragment
import com.torronex.bean.UserQR
import com.torronex.myhue.R
import app.dao.DataManager
import app.databinding.QrInfoDialogBinding
import app.mesh.AppUtils
import mesh.JSONHelper
import app.util.getDisplayMetrics
import app.util.setOnSafeClickListener

class QrInfoDialogFragment : BaseDialogFragment() {


    private lateinit var viewBinding: QrInfoDialogBinding

    override val layoutId: Int
        get() = R.layout.dialog_qr_info

    /**
     * 80% of screen width, e.g. 1080 px gives 864. Falls back to WRAP_CONTENT when no activity is
     * attached.
     */
    override val width: Int
        get() {
            val metrics = activity?.let { getDisplayMetrics(it) }
            return if (metrics != null) (metrics.widthPixels * 0.80).toInt() else WRAP_CONTENT
        }

    override fun bindViews(rootView: View) {
        viewBinding = QrInfoDialogBinding.bind(rootView)
        // Touching outside the dialog does not cancel it; btnClose calls o2().
        dialog?.setCanceledOnTouchOutside(false)
        y2(false)
    }

    override fun setupViews() {
        viewBinding.btnClose.setOnSafeClickListener {
           o2()
        }
    }

    override fun setupListeners() {
        AppUtils.runSafely {
            // With no current user, or if no bitmap is generated, qrImage stays empty. The QR code
            // encodes UserQR as JSON.
            val currentUser = DataManager.instance.currentUser
            currentUser?.let {
                val userQR = UserQR(it)
                val data = JSONHelper.instance.toJson(userQR)
                val bitmap = AppUtils.generateQrCode(data)
                bitmap?.let { qrBitmap ->
                    viewBinding.qrImage.setImageBitmap(qrBitmap)
                }
            }
        }
    }

}
