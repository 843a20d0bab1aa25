package app.confirm

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.base2.BaseBottomSheetFragment
import app.base2.BaseViewModel
import com.torronex.myhue.R
import com.rilixtech.materialfancybutton.MaterialFancyButton

/**
 * The callback may be null, in which case both buttons only dismiss the sheet. The defaults give
 * the no-argument constructor the system makes the sheet again with after a rotation or a restore;
 * such a sheet has no message and no callback.
 */
class ConfirmBottomSheet(private val message: String = "", private val callback: ConfirmCallback? = null) : BaseBottomSheetFragment<BaseViewModel>() {

    override fun getViewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.fragment_confirm_bottom_sheet, container, false)
    }

    override fun initViews() {
    }

    override fun setupListeners() {

    }

    override fun setupArguments() {

    }

    /**
     * The message text and both button handlers are set here; the other setup hooks stay empty.
     */
    override fun setupObservers() {
        // set message
        rootView.findViewById<TextView>(R.id.tvMessage).text = message
        rootView.findViewById<MaterialFancyButton>(R.id.btnNegative).setOnClickListener {
            // dismiss alert
            this.dismiss()
            // The sheet is dismissed before the callback runs, so the callback sees it already
            // closing.
            callback?.cancel()
        }
        rootView.findViewById<MaterialFancyButton>(R.id.btnPositive).setOnClickListener {
            // dismiss sheet
            this.dismiss()
            // callback
            callback?.onConfirm()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The negative button calls cancel() and the positive button calls onConfirm().
     */
    interface ConfirmCallback {
        fun onConfirm()
        fun cancel()
    }
}
