/*
 * Presents a bottom sheet where groups are chosen to share with one SharingUser. setupObservers
 * hands the user to ChooseGroupForShareViewModel and creates the GroupChooseAdapter. The observed
 * groupList then either fills the list or shows the empty text. Pressing share with at least one
 * group selected puts the button into a progress state and calls shareGroups. onEvent later
 * receives a ShareOutcome that restores the button label and, on success, closes the sheet and
 * notifies listener.
 */
package app.valmetra

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.base2.BaseBottomSheetFragment
import app.base2.EventHandler2
import com.github.razir.progressbutton.attachTextChangeAnimator
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.torronex.app.utils.DateSyncJsonSerializer
import com.torronex.bean.Group
import com.torronex.myhue.R
import app.databinding.ShareDataBaseBinding
import app.mesh.AppUtils
import toast.showToast
import app.util.setOnSafeClickListener
import java.util.Date

class ShareGroupFragment : BaseBottomSheetFragment<ChooseGroupForShareViewModel>(), ShareDateListener,
    EventHandler2 {

    lateinit var binding: ShareDataBaseBinding
    /**
     * Created in setupObservers, so groupList updates and share clicks depend on that method
     * having run first.
     */
    lateinit var adapter: GroupChooseAdapter
    /**
     * Must be assigned before setupObservers runs, because that method reads it for the view model
     * and the title.
     */
    lateinit var user: SharingUser
    /**
     * Optional; it is called only after a successful share, once the sheet has been dismissed.
     */
    var listener: ShareCompleteListener? = null


    override fun createView(
        inflater: LayoutInflater,
        group: ViewGroup?
    ): View {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.fragment_choose_group_for_share,
            group,
            false
        )
        return binding.root
    }

    override fun getViewModelClass(): Class<ChooseGroupForShareViewModel> = ChooseGroupForShareViewModel::class.java

    override fun initViews() {

    }

    override fun setupListeners() {
        AppUtils.runSafely {
            binding.btnShare.setOnSafeClickListener {
                AppUtils.runSafely {
                    val selectedGroups = adapter.getSelected()

                    // An empty selection only shows a toast and never reaches the view model, so
                    // the button keeps its normal label.
                    if (selectedGroups.isEmpty()) {
                        getString(R.string.require_aleast_group).showToast(requireContext())
                    } else {
                        showLoadingState()
                        viewModel.shareGroups(selectedGroups)
                    }

                }
            }
            binding.btnPickTime.setOnSafeClickListener {
                AppUtils.runSafely {
                    // The picker reports back through onDateSelected because this fragment is set
                    // as its callback.
                    TimePickFragment().apply {
                        callback = this@ShareGroupFragment
                        // The fragment manager comes from this fragment, not from the picker
                        show(this@ShareGroupFragment.parentFragmentManager, "PickTimeForSharingUserFragment")
                    }
                }
            }
        }
    }

    override fun onViewReady() {
        super.onViewReady()
        AppUtils.runSafely {
            viewModel.groupList.observe(viewLifecycleOwner) { groups ->
                showGroups(groups)
            }
        }
    }

    override fun setupObservers() {
        bindProgressButton(binding.btnShare)
        binding.btnShare.attachTextChangeAnimator()
        viewModel.selectSharingUser(user)

        binding.titleText.text = getString(R.string.share_for, user.guestName)
        binding.dataList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.dataList.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))

        adapter = GroupChooseAdapter()
        binding.dataList.adapter = adapter

    }

    /**
     * Replaces the button text with the loading string and a white spinner until showShareLabel
     * restores the share label.
     */
    private fun showLoadingState() {
        binding.btnShare.showProgress {
            buttonTextRes = R.string.loading
            progressColor = Color.WHITE

        }
    }

    private fun showGroups(groups: List<Group>) {
        AppUtils.runSafely {
            // An empty list hides the RecyclerView and shows emptyText; otherwise the adapter
            // receives the new groups.
            if (groups.isEmpty()) {
                binding.dataList.visibility = View.GONE
                binding.emptyText.visibility = View.VISIBLE
            } else {
                binding.dataList.visibility = View.VISIBLE
                binding.emptyText.visibility = View.GONE
                adapter.setGroupList(groups)
            }
        }
    }

    override fun setupArguments() {

    }

    private fun showShareLabel() {
        AppUtils.runSafely {
            binding.btnShare.hideProgress(getString(R.string.share))
        }
    }

    /**
     * Any event other than the two ShareOutcome values falls through the when and is ignored.
     */
    override fun onEvent(event: Any) {
        AppUtils.runSafely {
            when (event) {
                ShareOutcome.ShareSuccess -> {
                    AppUtils.showLongToast(getString(R.string.sharing_role_success))
                    showShareLabel()
                    // The label is restored before dismissal and the listener fires after dismiss;
                    // on failure the sheet stays open so the user can retry.
                    dismiss()
                    listener?.onComplete()
                }

                ShareOutcome.ShareFailure -> {
                    AppUtils.showLongToast(getString(R.string.common_retry_message))
                    showShareLabel()
                }
            }
        }
    }

    override fun onDateSelected(date: Date) {
        AppUtils.runSafely {
            // The chosen date is only shown as button text, formatted through
            // DateSyncJsonSerializer.formatDisplay; nothing here passes it to the view model.
            binding.btnPickTime.setText(DateSyncJsonSerializer.formatDisplay(date))
        }
    }
}
