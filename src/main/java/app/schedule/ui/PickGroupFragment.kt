/*
 * A bottom sheet lets the user choose the schedule's group. setupObservers builds the list from
 * AddScheduleViewModel's groupsData, using an empty list when it has no value, and preselects
 * groupData's current group. groupData must already hold a value, or the !! throws. On save, the
 * adapter's selection sets schedule.groupID and is posted to groupData before the sheet closes.
 */
package app.schedule.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base2.BaseBottomSheetFragment
import app.databinding.GroupListBaseBinding
import com.torronex.myhue.R

class PickGroupFragment : BaseBottomSheetFragment<PickGroupViewModel>() {

    private lateinit var binding: GroupListBaseBinding
    private lateinit var addScheduleViewModel: AddScheduleViewModel
    private lateinit var pickGroupAdapter: PickGroupAdapter

    override fun getViewModelClass(): Class<PickGroupViewModel> = PickGroupViewModel::class.java

    override fun setupArguments() {}

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_pick_group,
            container,
            false
        )
        return binding.root
    }

    override fun initViews() {
    }

    override fun setupListeners() {
        binding.saveButton.setOnClickListener {
            onConfirmGroup(it)
        }
    }

    override fun setupObservers() {
        addScheduleViewModel = ViewModelProvider(requireActivity()).get(AddScheduleViewModel::class.java)

        val groups = addScheduleViewModel.groupsData.value ?: ArrayList()
        val group = addScheduleViewModel.groupData.value!!

        pickGroupAdapter = PickGroupAdapter(groups, group)
        // The adapter is created once per setupObservers call and owns the selection until save.
        binding.groupList.setAdapter(pickGroupAdapter)
        binding.groupList.setLayoutManager(LinearLayoutManager(activity, RecyclerView.VERTICAL, false))
    }

    private fun onConfirmGroup(view: View) {
        val schedule = addScheduleViewModel.schedule
        // The id goes into the schedule and the Group object into groupData, so both reflect the
        // same choice.
        schedule.groupID = pickGroupAdapter.selectedGroup.id

        addScheduleViewModel.groupData.value = pickGroupAdapter.selectedGroup
        dismiss()
    }


}
