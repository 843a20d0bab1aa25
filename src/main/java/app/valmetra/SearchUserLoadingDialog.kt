/*
 * Loading dialog that the user cannot dismiss by back press or outside touch, sized to 80% of the
 * screen width.
 */
package app.valmetra

import android.view.View
import android.view.ViewGroup
import app.base2.BaseDialogFragment
import app.util.getDisplayMetrics
import com.torronex.myhue.R

class SearchUserLoadingDialog : BaseDialogFragment() {
    override fun getLayoutId() = R.layout.dialog_search_user_loading
    override fun setupViews() {}
    override fun setupListeners() {}
    override fun bindViews(rootView: View) {
        dialog?.setCanceledOnTouchOutside(false)
        isCancelable = false
    }

    override fun getWidth(): Int {
        // For example, a screen 1080 px wide gives 864; WRAP_CONTENT is used when there is no
        // activity or no metrics.
        return activity?.getDisplayMetrics()?.widthPixels?.times(0.8)?.toInt()
            ?: ViewGroup.LayoutParams.WRAP_CONTENT
    }
}
