/*
 * Shows the users an item is shared with and adds new ones by scanning a QR code. Listener setup
 * asks the view model to load data, and once the view is ready the sharingUsers LiveData feeds
 * showUsers, which switches between an empty label and the list. A scan result is parsed from JSON
 * into a UserQR, which opens a loading dialog and asks the view model to create a sharing user.
 * Events passed to onEvent then close that dialog and either open the group chooser or show a
 * retry toast.
 */
package com.torronex.app.ui.valmetra

import android.annotation.SuppressLint
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base2.BaseFragment
import app.base2.EventHandler2
import com.torronex.bean.UserQR
import com.torronex.myhue.R
import app.databinding.SearchListBinding
import app.mesh.AppUtils
import app.mesh.GsonHolder
import scanner.ScanLauncher
import app.valmetra.EditShareGroupForUserFragment
import app.valmetra.SearchUserLoadingDialog
import app.valmetra.ShareGroupFragment
import app.valmetra.ValmeTraState
import app.valmetra.ValmeTraViewModel
import app.valmetra.SharingUser
import app.valmetra.UserAdapter
import app.valmetra.ViewCallbacks
import app.util.setOnSafeClickListener

class ListUserForShareFragment : BaseFragment<ValmeTraViewModel>(), ViewCallbacks, EventHandler2 {
    override fun getViewModelClass(): Class<ValmeTraViewModel> = ValmeTraViewModel::class.java

    override fun setupObservers() {

    }

    override fun bindData() {

    }

    lateinit var binding: SearchListBinding

    /**
     * The non-null assertion throws if this is called without a parent container, and binding is
     * lateinit, so reading it before this runs throws.
     */
    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(container!!.context), R.layout.fragment_list_user_for_share, container, false
        )
        return binding.root
    }

    lateinit var adapter: UserAdapter

    override fun setupListeners() {
        // Starts a load on every listener setup; the result arrives later through the sharingUsers
        // observer set in onViewReady.
        viewModel.initData()
        // The find button has no action here
        binding.btnFind.setOnSafeClickListener {
        }
        binding.btnScanQRCode.setOnSafeClickListener {
            // Built from this fragment, so the scan result comes back through this fragment's
            // onActivityResult.
            val intentIntegrator = ScanLauncher.create(this)
            intentIntegrator.setDesiredFormat(listOf("QR_CODE"))
            intentIntegrator.start()
        }

    }

    private fun showChooseGroupDialog(user: SharingUser) {
        ShareGroupFragment().run {
            // The user is set before show so the dialog has it when it opens.
            this.user = user
            show(this@ListUserForShareFragment.parentFragmentManager, "ChooseGroupForShareFragment")
        }
    }

    override fun setupViews() {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        adapter = UserAdapter()
        adapter.listener = object : UserAdapter.UserClickListener {
            override fun onUserClicked(sharingUserInfo: SharingUser) {
                val dialog = EditShareGroupForUserFragment()
                dialog.sharingUserInfo = sharingUserInfo
                // This fragment is the dialog's listener, which is how onDataChanged and onRetry
                // get called after edits.
                dialog.listener = this@ListUserForShareFragment
                dialog.show(parentFragmentManager, "EditShareGroupForUserFragment")
            }

            override fun onUserToggled(enable: Boolean, user: SharingUser) {
                // The toggle state goes straight to the view model; the list is not changed here.
                viewModel.enableSharingUser(enable, user)
            }
        }
        binding.recyclerView.addItemDecoration(DividerItemDecoration(requireContext(), RecyclerView.VERTICAL))
        binding.recyclerView.adapter = adapter
    }

    override fun onViewReady() {
        super.onViewReady()
        AppUtils.runSafely {
            // Tied to the view lifecycle, so updates stop once the view is destroyed and never
            // reach a stale binding.
            viewModel.sharingUsers.observe(this.viewLifecycleOwner) {
                showUsers(it)
            }
        }
    }

    private fun showUsers(list: List<SharingUser>) {
        // Each list update hides the panel shown by showLoadingState. For an empty list the
        // adapter keeps its previous users and only the label shows.
        binding.rightLayout.visibility = View.GONE
        if (list.isEmpty()) {
            binding.label.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
        } else {
            binding.label.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
            adapter.users = list
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        AppUtils.runSafely {
            // A null result means there was no scan, and nothing happens; otherwise the contents
            // must be JSON matching UserQR.
            val result = ScanLauncher.parseResult(resultCode, data)
            if (result != null) {
                val userQr = GsonHolder.gson.fromJson(result.contents, UserQR::class.java)
                searchByQr(userQr)
            }
        }
    }

    /**
     * Kept so that dismissSearchDialog can close the same instance that showSearchLoadingDialog
     * opened.
     */
    private var loadingDialog: SearchUserLoadingDialog? = null

    private fun searchByQr(qr: UserQR) {
        AppUtils.runSafely {
            showSearchLoadingDialog()
            viewModel.createSharingUser(qr)
        }
    }

    private fun showSearchLoadingDialog() {
        // Created on first use and reused for later searches.
        if (loadingDialog == null) {
            loadingDialog = SearchUserLoadingDialog()
        }
        loadingDialog?.show(parentFragmentManager, "SearchUserLoadingDialog")
    }

    private fun dismissSearchDialog() {
        loadingDialog?.dismiss()
    }

    override fun onEvent(event: Any) {
        AppUtils.runSafely {
            // Only these three states are handled; any other event is ignored.
            when (event) {
                is ValmeTraState.SharingUserState -> {
                    dismissSearchDialog()
                    showChooseGroupDialog(event.sharingUser)
                }
                // IdleState arriving here counts as a failed search or a refused switch. It shows
                // the retry message and closes the loading dialog.
                ValmeTraState.IdleState -> {
                    AppUtils.showLongToast(getString(R.string.common_retry_message))
                    dismissSearchDialog()
                }
                ValmeTraState.LoadedState -> {
                    // Hides both the label and the list until the next showUsers call.
                    showLoadingState()
                }
            }
        }
    }

    private fun showLoadingState() {
        binding.rightLayout.visibility = View.VISIBLE
        binding.label.visibility = View.GONE
        binding.recyclerView.visibility = View.GONE
    }

    override fun onDataChanged() {
        AppUtils.runSafely {
            // Reloads the list, which then reaches the screen through the same observer.
            viewModel.initData()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onRetry() {
        AppUtils.runSafely {
            // Redraws every row from the adapter's current users without loading new data.
            adapter.notifyDataSetChanged()
        }
    }

}
