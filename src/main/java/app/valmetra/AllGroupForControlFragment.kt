/*
 * A bottom sheet lists the groups that one sharing user has shared, and lets the viewer switch
 * each group on or off or open it for control. setupObservers reads owner, builds the GroupAdapter
 * and asks the view model to load that owner's groups. groupsLiveData, observed from onViewReady,
 * returns the list to showGroups. Toggle and open events from the adapter are sent to the view
 * model, which also keeps the group chosen for ColorControlFragment.
 */
package app.valmetra

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.base2.BaseBottomSheetFragment
import app.databinding.DataListBaseBinding
import app.mesh.AppUtils
import app.valmetra.ui.ColorControlFragment
import com.torronex.myhue.R

class AllGroupForControlFragment : BaseBottomSheetFragment<AllGroupForControlViewModel>() {

    lateinit var binding: DataListBaseBinding
    lateinit var adapter: GroupAdapter
    /**
     * The caller must assign this before setupObservers runs, because it is read there for the
     * title and passed to initData.
     */
    lateinit var owner: SharingUser



    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DataBindingUtil.inflate(LayoutInflater.from(requireContext()),R.layout.fragment_all_group_for_control,
            container,false)
        return binding.root
    }

    override fun onViewReady() {
        super.onViewReady()
        AppUtils.runSafely {
            viewModel.groupsLiveData.observe(viewLifecycleOwner) {
                showGroups(it)
            }
        }
    }

    override fun getViewModelClass(): Class<AllGroupForControlViewModel> = AllGroupForControlViewModel::class.java

    override fun onDestroyView()
    {
        super.onDestroyView()
    }

    override fun initViews() {}

    override fun setupListeners() {}

    override fun setupArguments() = Unit

    override fun setupObservers() {
        AppUtils.runSafely {
            // Hiển thị thông tin về owner
            binding.tvName.text = String.format("Group được share từ %s",owner.guestName)
            binding.rvData.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL,false)
            adapter = GroupAdapter()
            adapter.listener = object : GroupAdapter.OnGroupActionListener {
                // Xử lý khi user bật/tắt group
                override fun onGroupToggled(group: ShareGroupDetail, enabled: Boolean) {
                    // The new state is written to the group model at once, while the stored
                    // sharing status is updated off the main thread.
                    group.group?.isEnabled = enabled
                    AppUtils.runAsync {
                        viewModel.updateSharing(group, enabled)  // gọi viewModel để update
                    }
                }

                // Xử lý khi user click vào group để mở màn hình điều khiển
                override fun onGroupOpened(group: ShareGroupDetail) {
                    AppUtils.runSafely {
                        // Hiển thị fragment điều khiển cho group đã chọn

                        val f = ColorControlFragment()
                        // This is set before the control sheet is shown, so the view model always
                        // holds the last group opened.
                        viewModel.selectedGroup = group
                        f.show(childFragmentManager, "ControlColorFragment")
                    }
                }
            }
            // Thêm đường kẻ phân cách giữa các item trong RecyclerView
            binding.rvData.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
            binding.rvData.adapter = adapter
            // Khởi tạo dữ liệu cho viewModel với owner vừa nhận
            viewModel.initData(owner)
        }

    }
    /**
     * An empty list hides the RecyclerView and shows the empty label. The adapter's list is
     * replaced only for a non-empty result, so rows from an earlier load stay bound but hidden.
     */
    private fun showGroups(groups: List<ShareGroupDetail>) {
        if (groups.isEmpty()) {
            binding.rvData.visibility = View.GONE
            binding.tvDataEmpty.visibility = View.VISIBLE
        } else {
            binding.rvData.visibility = View.VISIBLE
            binding.tvDataEmpty.visibility = View.GONE
            adapter.groups = groups
        }
    }
}
