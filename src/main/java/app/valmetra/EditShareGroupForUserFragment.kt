/*
 * Bottom sheet that shows one sharing user's name, their enable switch and the groups shared with
 * them, and lets the user toggle sharing, delete single groups or delete the whole user.
 * setupObservers hands sharingUserInfo to the view model, and onViewReady then observes its
 * sharingUser and shareGroups data to refresh the header and the list. Each deletion is first
 * confirmed in a ConfirmBottomSheet before it reaches the view model. Results come back as
 * ShareEvent values through onEvent, and onComplete reloads the list after more groups are shared.
 * sharingUserInfo must be assigned before the view is set up, because setup and the delete flow
 * both read it.
 */
package app.valmetra

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.base2.BaseBottomSheetFragment
import app.base2.EventHandler2
import app.confirm.ConfirmBottomSheet
import app.databinding.DeviceListBaseBinding
import app.mesh.AppUtils
import app.mesh.AppUtils.runSafely
import com.github.razir.progressbutton.attachTextChangeAnimator
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.torronex.myhue.R

class EditShareGroupForUserFragment :
    BaseBottomSheetFragment<EditShareGroupForUserViewModel>(),
    EventHandler2,
    ShareCompleteListener {
    lateinit var binding: DeviceListBaseBinding
    private lateinit var editShareGroupForUserAdapter: ShareGroupAdapter
    /**
     * Must be set by the caller before the sheet is shown; reading a lateinit property before it
     * is assigned throws.
     */
    lateinit var sharingUserInfo: SharingUser
    /**
     * Gets onDataChanged after the user is deleted and onRetry on a Dismissed event; while null,
     * nothing is notified.
     */
    var listener: ViewCallbacks? = null

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(requireContext()),
            R.layout.fragment_edit_share_group_for_user,
            container,
            false
        ) as DeviceListBaseBinding
        return binding.root
    }

    override fun initViews() {
    }

    override fun setupListeners() {
        // Opens ShareGroupFragment for the same user with this sheet as its ShareCompleteListener,
        // so onComplete reloads the groups once sharing finishes.
        binding.shareMoreButton.setOnClickListener {
            runSafely {
                ShareGroupFragment().apply {
                    user = sharingUserInfo
                    listener = this@EditShareGroupForUserFragment
                }.show(
                    parentFragmentManager,
                    "ChooseGroupForShareFragment"
                )
            }
        }
        binding.btnDelete.setOnClickListener {
            confirmDeleteUser()
        }
    }

    override fun setupArguments() {}

    override fun setupObservers() {
        // The button is bound to the progress-button library here, before showDeleteLoading or
        // setDeleteUserLabel can call showProgress or hideProgress on it.
        binding.btnDelete.run {
            this@EditShareGroupForUserFragment.bindProgressButton(this)
            attachTextChangeAnimator()
        }
        // Gives the view model the user whose name and groups the observers started in onViewReady
        // then display.
        viewModel.setSharingUser(sharingUserInfo)
        binding.dataList.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        editShareGroupForUserAdapter = ShareGroupAdapter()
        // Tapping a row asks for confirmation before deleting that group, while the row's switch
        // calls the view model at once with no confirmation.
        editShareGroupForUserAdapter.listener = object : ShareGroupAdapter.OnShareGroupActionListener {
            override fun onItemClick(shareGroup: ShareGroupFullInfo, position: Int) {
                confirmDeleteGroup(shareGroup, position)
            }

            override fun onEnableShareChanged(enable: Boolean, shareGroup: ShareGroupFullInfo) {
                viewModel.enableShareGroup(enable, shareGroup)
            }

        }
        binding.dataList.addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                DividerItemDecoration.VERTICAL
            )
        )
        binding.dataList.adapter = editShareGroupForUserAdapter
    }

    override fun onViewReady() {
        super.onViewReady()
        runSafely {
            runSafely {
                // Observing with viewLifecycleOwner stops these updates once the sheet's view is
                // destroyed.
                viewModel.sharingUser.observe(viewLifecycleOwner) {
                    updateSharingUser(it)
                }
                viewModel.shareGroups.observe(viewLifecycleOwner) {
                    updateGroupList(it)
                }
            }
        }
    }

    private fun setDeleteUserLabel() {
        runSafely {
            binding.btnDelete.run {
                hideProgress(getString(R.string.delete_user))
            }
        }
    }

    /**
     * Replaces the delete label with loading text and a red progress indicator; setDeleteUserLabel
     * puts the label back.
     */
    private fun showDeleteLoading() = binding.btnDelete.showProgress {
        buttonTextRes = R.string.loading
        progressColor = Color.RED
    }

    /**
     * An empty list only swaps the visibility of the list and the empty text and leaves the
     * adapter's previous groups in place; a non-empty list replaces them.
     */
    private fun updateGroupList(shareGroups: List<ShareGroupFullInfo>) {
        runSafely {
            if (shareGroups.isEmpty()) {
                binding.emptyText.visibility = View.VISIBLE
                binding.dataList.visibility = View.GONE
            } else {
                binding.emptyText.visibility = View.GONE
                binding.dataList.visibility = View.VISIBLE
                editShareGroupForUserAdapter.shareGroups = shareGroups
            }
        }
    }

    private fun updateSharingUser(sharingUser: SharingUser) {
        runSafely {
            binding.loadingLayout.visibility = View.GONE
            // The listener is removed before isChecked is set, so this update from code does not
            // call enableSharingUser. It is then attached again, bound to this sharingUser.
            binding.enableSwitch.setOnCheckedChangeListener(null)
            binding.enableSwitch.isChecked = sharingUser.enableShare
            binding.enableSwitch.setOnCheckedChangeListener { _, isChecked ->
                viewModel.enableSharingUser(isChecked, sharingUser)
            }
            binding.nameText.text = sharingUser.guestName
        }

    }

    private fun confirmDeleteGroup(
        shareGroup: ShareGroupFullInfo,
        position: Int
    ) {
        runSafely {
            val title = getString(
                R.string.confirm_delete_share_group,
                shareGroup.group?.name
            )

            ConfirmBottomSheet(title, object : ConfirmBottomSheet.ConfirmCallback {
                @SuppressLint("NotifyDataSetChanged")
                override fun onConfirm() {
                    runSafely {
                        // The confirmed group itself is removed, whatever its current position, and
                        // the list is then refreshed in full.
                        (editShareGroupForUserAdapter.shareGroups as MutableList<ShareGroupFullInfo>).remove(shareGroup)
                        editShareGroupForUserAdapter.notifyDataSetChanged()
                    }
                    // The row leaves the local list before the view model is called; if a Failed
                    // event follows, onEvent calls reloadData to rebuild the list from the view
                    // model.
                    viewModel.deleteShareGroup(shareGroup)
                }

                override fun cancel() {
                }
            }).show(parentFragmentManager, "")
        }
    }

    private fun confirmDeleteUser() {
        runSafely {
            val title = getString(
                R.string.confirm_delete_share_user,
                sharingUserInfo.guestName
            )

            ConfirmBottomSheet(title, object : ConfirmBottomSheet.ConfirmCallback {
                @SuppressLint("NotifyDataSetChanged")
                override fun onConfirm() {
                    runSafely {
                        // The button stays in its loading state until a Deleted or DeleteRetry
                        // event calls setDeleteUserLabel.
                        showDeleteLoading()
                        viewModel.deleteSharingUser(sharingUserInfo)

                    }
                }

                override fun cancel() {
                }
            }).show(parentFragmentManager, "")
        }
    }

    override fun getViewModelClass(): Class<EditShareGroupForUserViewModel> =
        EditShareGroupForUserViewModel::class.java

    /**
     * Deleted closes the sheet and notifies the listener. DeleteRetry only restores the button.
     * Completed only shows a toast; Failed shows the retry message and reloads the groups.
     */
    override fun onEvent(event: Any) {
        runSafely {
            when (event) {
                ShareEvent.Deleted -> {
                    AppUtils.showLongToast(getString(R.string.delete_successfully))
                    setDeleteUserLabel()
                    dismiss()
                    listener?.onDataChanged()
                }

                ShareEvent.DeleteRetry -> {
                    AppUtils.showLongToast(getString(R.string.common_retry_message))
                    setDeleteUserLabel()
                }

                ShareEvent.Completed -> {
                    AppUtils.showLongToast(getString(R.string.delete_successfully))
                }

                ShareEvent.Failed -> {
                    AppUtils.showLongToast(getString(R.string.common_retry_message))
                    viewModel.reloadData()
                }

                ShareEvent.Dismissed -> {
                    listener?.onRetry()
                }
            }
        }
    }


    /**
     * Reached through the listener handed to ShareGroupFragment; reloading makes newly shared
     * groups appear in this list.
     */
    override fun onComplete() {
        runSafely {
            viewModel.reloadData()
        }
    }
}
