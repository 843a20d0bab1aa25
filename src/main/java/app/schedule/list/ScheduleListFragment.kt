/*
 * Shows the schedules of the currently selected group in a bottom sheet and lets the user add,
 * open or switch them. The list view model comes from the activity and the group view model from
 * the parent fragment, and each change of the selected group reloads the list through initData.
 * Loaded lists reach showSchedules, which toggles between the list and an empty-state text and
 * hands them to the adapter. Tapping a row or the add button opens AddScheduleFragment as a child
 * sheet, while toggling a row's switch resends that schedule through DataManager.
 */
package app.schedule.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ScheduleAdapter
import app.base2.BaseBottomSheetFragment
import app.dao.DataManager
import com.torronex.myhue.R.id as ViewIds
import app.mesh.AppUtils
import app.nav.NavViewModel
import app.schedule.ui.AddScheduleFragment
import com.torronex.bean.Schedule
import com.torronex.myhue.R
import com.rilixtech.materialfancybutton.MaterialFancyButton

class ScheduleListFragment : BaseBottomSheetFragment<ScheduleListViewModel>() {

    /**
     * Created in setupObservers; until then getListAdapter returns null and showSchedules skips
     * the adapter update.
     */
    private var adapter: ScheduleAdapter? = null

    override fun getViewModelClass(): Class<ScheduleListViewModel> = ScheduleListViewModel::class.java
    override fun setupArguments() = Unit
    override fun initViews() = Unit

    var groupModel: NavViewModel? = null

    override fun onViewReady() = AppUtils.runSafely {
        super.onViewReady()
        groupModel = ViewModelProvider(requireParentFragment()).get(NavViewModel::class.java)
        // Scoped to the activity, so every fragment of that activity asking for this class gets
        // the same instance and the same list.
        viewModel = ViewModelProvider(requireActivity()).get(getViewModelClass())

        AppUtils.runSafely {
            viewModel.schedules.observe(viewLifecycleOwner) { schedules ->
                showSchedules(schedules)
            }

            // Observe active group changes
            groupModel?.selectedGroup?.observe(viewLifecycleOwner) { group ->
                val groupCall = group?.id ?: ""
                // A cleared selection maps to an empty id, which is still passed on to a load.
                viewModel.initData(groupCall)
            }

        }
    }

    override fun setupObservers() {
        // Initial load with the selected id, or an empty one when there is no group model or
        // selection.
        val gid = groupModel?.getSelectedGroupId() ?: ""
        viewModel.initData(gid)

        adapter = ScheduleAdapter().apply {
            listener = (object : ScheduleAdapter.ScheduleListener {
                override fun onScheduleClick(schedule: Schedule) {
                    AppUtils.runSafely {
                        showScheduleDialog(schedule)
                    }
                }

                override fun onScheduleChanged(schedule: Schedule) {
                    // Runs off the main thread (the adapter's switch): the switched schedule goes to
                    // the server with its stored action and condition, as the edit sheet saves it.
                    AppUtils.runSafely {
                        val dm = DataManager.getInstance()
                        dm.addSchedule(schedule, dm.getScheduleActions(schedule.id)[0], dm.getScheduleConditions(schedule.id)[0])
                    }
                }
            })
        }


        rootView.findViewById<RecyclerView>(ViewIds.scheduleList).layoutManager =
            LinearLayoutManager(context)
        rootView.findViewById<RecyclerView>(ViewIds.scheduleList).adapter = adapter
        rootView.findViewById<RecyclerView>(ViewIds.scheduleList).addItemDecoration(
            DividerItemDecoration(activity, DividerItemDecoration.VERTICAL)
        )

    }

    private fun showSchedules(schedules: List<Schedule>) = AppUtils.runSafely {
        // An empty result, such as a group with no schedules, hides the list and shows the empty
        // text instead.
        if (schedules.isEmpty()) {
            rootView.findViewById<RecyclerView>(ViewIds.scheduleList).visibility = View.GONE
            rootView.findViewById<TextView>(ViewIds.emptyText).visibility = View.VISIBLE
        } else {
            rootView.findViewById<RecyclerView>(ViewIds.scheduleList).visibility = View.VISIBLE
            rootView.findViewById<TextView>(ViewIds.emptyText).visibility = View.GONE
        }

        getListAdapter()?.updateSchedules(schedules)
    }


    override fun setupListeners() = AppUtils.runSafely {
        rootView.findViewById<MaterialFancyButton>(ViewIds.addButton).setOnClickListener {
            val gid = groupModel?.getSelectedGroupId() ?: ""
            // Passes no schedule id, unlike showScheduleDialog, which passes the tapped schedule's
            // id.
            AddScheduleFragment.newInstance(
                null,
                gid
            ).show(childFragmentManager, "ScheduleListFragment")
        }
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.fragment_common_schedule_list, container, false)
    }

    fun getListAdapter(): ScheduleAdapter? {
        return adapter
    }

    /**
     * Reached from a row tap; a null schedule gives a null id, the same call the add button makes.
     */
    fun showScheduleDialog(schedule: Schedule?) = AppUtils.runSafely {

        AddScheduleFragment.newInstance(
            schedule?.id,
            groupModel?.getSelectedGroupId() ?: ""
        ).show(childFragmentManager, "ScheduleListFragment")
    }

}
