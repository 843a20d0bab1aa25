/*
 * Shows a list of users in a vertical RecyclerView and opens one of two modal dialogs: a request
 * dialog naming the tapped user, or a scanning dialog from the scan button. The list comes from
 * loadUsers on the fragment's AnonymousUserRepository view model. Both dialogs are built the same
 * way and each is kept in a lateinit field, so its stop button can dismiss it later. A dialog
 * field is assigned only when its dialog is shown, so a stop handler never runs before the
 * matching show.
 */
package app.anonymous

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.UserRequestAdapter
import app.base2.BaseFragment
import com.torronex.bean.User
import com.torronex.myhue.R
import com.rilixtech.materialfancybutton.MaterialFancyButton

class AnonymousRequestFragment : BaseFragment<AnonymousUserRepository>() {
    /**
     * A new Dialog is assigned on each user tap, and onCancelRequestClick dismisses whichever one
     * was created last.
     */
    private lateinit var requestDialog: Dialog
    private lateinit var scanDialog: Dialog

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.fragment_mainscene_anonymous_request, container, false)
    }

    override fun setupViews() = Unit

    override fun setupListeners() {
        // The adapter is given the list once; loadUsers builds a new list on every call, and the
        // fragment keeps no reference of its own to it.
        val adapter = UserRequestAdapter(requireContext(), viewModel.loadUsers())
        adapter.addOnItemClickListener(object : UserRequestAdapter.UserClickListener {
            override fun onUserClick(view: View, user: User?) {
                onUserSelected(user!!)
            }
        })
        rootView.findViewById<RecyclerView>(R.id.userList).setAdapter(adapter)
        rootView.findViewById<RecyclerView>(R.id.userList)
            .setLayoutManager(LinearLayoutManager(getContext()))
        rootView.findViewById<MaterialFancyButton>(R.id.scanButton).setOnClickListener(android.view.View.OnClickListener { v: View? ->
            onScanButtonClicked(v)
        })
    }

    private fun onUserSelected(user: User) {
        requestDialog = Dialog(requireContext(), android.R.style.Theme_Dialog)

        requestDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        requestDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        requestDialog.setContentView(R.layout.dialog_anonymous_request_to)
        // Taps outside do not close the dialog; the stop button wired just below dismisses it
        // through onCancelRequestClick.
        requestDialog.setCanceledOnTouchOutside(false)
        requestDialog.findViewById<MaterialFancyButton>(R.id.request_request_to_stop_btn).setOnClickListener(android.view.View.OnClickListener { v: View? ->
            onCancelRequestClick(v)
        })
        requestDialog.findViewById<TextView>(R.id.request_request_to_user_name)
            .setText(user.getDisplayName())
        requestDialog.getWindow()!!
            .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the dialog spans the window's width and
        // is as tall as its content.
        requestDialog.getWindow()!!.setLayout(-1, -2)
        requestDialog.show()
    }

    private fun onScanButtonClicked(view: View?) {
        showScanningDialog()
    }

    private fun onCancelRequestClick(view: View?) {
        requestDialog.dismiss()
    }

    private fun onStopScanClick(view: View?) {
        scanDialog.dismiss()
    }

    /**
     * Built the same way as in onUserSelected, but with the scanning layout and no user name; its
     * stop button dismisses it via onStopScanClick.
     */
    private fun showScanningDialog() {
        scanDialog = Dialog(requireContext(), android.R.style.Theme_Dialog)

        scanDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        scanDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        scanDialog.setContentView(R.layout.dialog_anonymous_scanning)
        scanDialog.setCanceledOnTouchOutside(false)
        scanDialog.findViewById<MaterialFancyButton>(R.id.request_scan_stop_btn)
            .setOnClickListener(android.view.View.OnClickListener { v: View? ->
                onStopScanClick(v)
            })
        scanDialog.getWindow()!!
            .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        scanDialog.getWindow()!!.setLayout(-1, -2)
        scanDialog.show()
    }

    override fun setupObservers() = Unit

    override fun getViewModelClass(): Class<AnonymousUserRepository> {
        return AnonymousUserRepository::class.java
    }

    /**
     * Cleared in onDestroyView through clearViewCache, so it holds nothing once the view is gone.
     */
    private val viewCache3: MutableMap<Int?, View?> = LinkedHashMap()

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun clearViewCache() {
        viewCache3.clear()
    }

    override fun bindData(){}

}
