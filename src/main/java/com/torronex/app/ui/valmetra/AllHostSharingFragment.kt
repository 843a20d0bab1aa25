/*
 * Lists sharing users from the view model and lets the user open a group-control dialog for one of
 * them or a QR info dialog. bindData sets up the adapter and asks the view model for data,
 * onViewVisible asks again each time the screen becomes visible, and the users observer registered
 * in onViewReady redraws the list. Three views share the screen: a loading layout, the list and an
 * empty message. After showLoadingState or showSharingUsers, exactly one of them is visible. A
 * SharingStatus.ReadyStatus event switches to the loading layout until the next users update.
 */
package com.torronex.app.ui.valmetra

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base2.BaseFragment
import app.base2.EventHandler2
import app.databinding.ProgressListBinding
import app.mesh.AppUtils
import app.mesh.AppUtils.runSafely
import app.valmetra.AllGroupForControlFragment
import app.valmetra.AllHostSharingViewModel
import app.valmetra.OwnerAdapter
import app.valmetra.QrInfoDialogFragment
import app.valmetra.SharingStatus
import app.valmetra.SharingUser
import app.util.setOnSafeClickListener
import com.torronex.myhue.R

class AllHostSharingFragment : BaseFragment<AllHostSharingViewModel>(), EventHandler2 {

    lateinit var binding: ProgressListBinding

    /**
     * Assigned in bindData; showSharingUsers writes the new owners into it.
     */
    lateinit var adapter: OwnerAdapter

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        // Uses the container's context and force-unwraps it, so a null container throws
        // NullPointerException here.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(container!!.context),
            R.layout.fragment_all_host_for_sharing, container, false
        )
        return binding.root
    }

    override fun getViewModelClass(): Class<AllHostSharingViewModel> =
        AllHostSharingViewModel::class.java

    override fun setupViews() {

    }

    override fun setupObservers() {

    }

    override fun setupListeners() {
        binding.btnShowQRCode.setOnSafeClickListener {
            runSafely(QrInfoDialogAction(this))
        }
    }

    override fun bindData() {
        binding.recyclerView.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        adapter = OwnerAdapter()
        // Each row click runs SelectGroupAction, which blocks users whose sharing is disabled.
        adapter.listener = (object : OwnerAdapter.OnOwnerClickListener {
            override fun onOwnerClicked(sharingUser: SharingUser) {
                runSafely(SelectGroupAction(sharingUser, this@AllHostSharingFragment))
            }

        })
        binding.recyclerView
            .addItemDecoration(
                DividerItemDecoration(
                    requireContext(),
                    DividerItemDecoration.VERTICAL
                )
            )
        binding.recyclerView.adapter = adapter
        // Loads data as soon as the list is wired. onViewVisible repeats this so the list
        // refreshes whenever the screen becomes visible.
        viewModel.initData()
    }

    override fun onViewReady() {
        super.onViewReady()
        runSafely {
            // Bound to viewLifecycleOwner rather than the fragment, so the observation follows the
            // view's lifetime.
            viewModel.users.observe(viewLifecycleOwner, SharingListObserver(this))
        }
    }

    override fun onViewVisible() {
        super.onViewVisible()
        viewModel.initData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onEvent(event: Any) {
        runSafely(SharingEventHandler(event, this))
    }

    private fun showLoadingState() {
        binding.rightLayout.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.GONE
        binding.messageText.visibility = View.GONE
    }

    private fun showSharingUsers(users: List<SharingUser>) {
        binding.rightLayout.visibility = View.GONE
        // An empty list shows the message and leaves the adapter's previous owners in place but
        // hidden.
        if (users.isEmpty()) {
            binding.recyclerView.visibility = View.GONE
            binding.messageText.visibility = View.VISIBLE
        } else {
            binding.recyclerView.visibility = View.VISIBLE
            binding.messageText.visibility = View.GONE
            adapter.owners = users
        }
    }

    private class SharingListObserver(private val fragment: AllHostSharingFragment) :
        (List<SharingUser>) -> Unit {
        override fun invoke(users: List<SharingUser>) {
            fragment.showSharingUsers(users)
        }
    }

    private class QrInfoDialogAction(private val fragment: AllHostSharingFragment) : () -> Unit {
        override fun invoke() {
            // Shown through parentFragmentManager under the tag "QRInfoDialog".
            QrInfoDialogFragment()
                .show(fragment.parentFragmentManager, "QRInfoDialog")
        }
    }

    private class SharingEventHandler(
        private val event: Any,
        private val fragment: AllHostSharingFragment
    ) : () -> Unit {
        override fun invoke() {
            // Only ReadyStatus is handled. It hides both the list and the empty message until the
            // users observer calls showSharingUsers again.
            if (event == SharingStatus.ReadyStatus) {
                fragment.showLoadingState()
            }
        }
    }

    private class SelectGroupAction(
        private val sharingUser: SharingUser,
        private val fragment: AllHostSharingFragment
    ) : () -> Unit {
        override fun invoke() {
            // Users with enableShare false get a toast and no dialog opens.
            if (!sharingUser.enableShare) {
                AppUtils.showLongToast(fragment.getString(R.string.notice_suspend_enable_sharing_user))
                return
            }
            // The owner is assigned before show is called, so the dialog is given the selected
            // user from the start.
            AllGroupForControlFragment()
                .also { it.owner = sharingUser }
                .show(fragment.parentFragmentManager, "AllGroupForControlFragment")
        }
    }
}
