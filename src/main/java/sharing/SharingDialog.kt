package sharing

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import androidx.appcompat.app.AppCompatDialogFragment
import com.rilixtech.materialfancybutton.MaterialFancyButton
import com.torronex.myhue.R

/**
 * The dialog the anonymous manager opens for a tapped user: it shows that sharing is on, in the
 * same form as the anonymous request dialogs, until its stop button closes it.
 */
class SharingDialog : AppCompatDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), android.R.style.Theme_Dialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(R.layout.dialog_anonymous_sharing)
        dialog.setCanceledOnTouchOutside(false)
        dialog.findViewById<MaterialFancyButton>(R.id.sharing_stop_btn).setOnClickListener { dismiss() }
        dialog.window!!.setLayout(-1, -2)
        return dialog
    }
}
