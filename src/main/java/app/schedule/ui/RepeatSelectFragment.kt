/*
 * Bottom sheet for choosing the weekdays a schedule repeats on. setupObservers fetches the
 * activity-scoped AddScheduleViewModel and unpacks schedule.repeat into seven day entries with
 * isDaySet. It appends an unchecked all-days entry and shows the list through
 * RepeatDateOfWeekAdapter, which toggles the entries in place. The button packs the seven weekday
 * flags back into schedule.repeat with toRepeat, mirrors the value into repeatData and closes the
 * sheet. Both the view model and the adapter are assigned only in setupObservers, so the button
 * relies on that step having run.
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
import app.databinding.ButtonListBinding
import app.mesh.FRIDAY
import app.mesh.MONDAY
import app.mesh.SATURDAY
import app.mesh.SUNDAY
import app.mesh.THURSDAY
import app.mesh.TUESDAY
import app.mesh.WEDNESDAY
import app.mesh.isDaySet
import app.mesh.toRepeat
import com.torronex.bean.DateOfWeekSelection
import com.torronex.myhue.R

class RepeatSelectFragment : BaseBottomSheetFragment<RepeatSelectViewModel>() {

    lateinit var addScheduleViewModel: AddScheduleViewModel
    private lateinit var binding: ButtonListBinding
    /**
     * Keeps no copy of the choices. Its getters read the list built in setupObservers, so they
     * return whatever the user has toggled so far.
     */
    private lateinit var repeatDateOfWeekAdapter: RepeatDateOfWeekAdapter

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_repeat_select, container, false)
        return binding.root
    }

    override fun getViewModelClass(): Class<RepeatSelectViewModel> = RepeatSelectViewModel::class.java
    override fun initViews() {

    }

    override fun setupListeners() {
        binding.button.setOnClickListener {
            with(addScheduleViewModel.schedule) {
                // The flags are passed Monday to Sunday. The all-days entry at position 7 is never
                // read, so it affects the result only through the weekday flags it changed.
                this.repeat = toRepeat(
                    repeatDateOfWeekAdapter.isMondayChecked,
                    repeatDateOfWeekAdapter.isTuesdayChecked,
                    repeatDateOfWeekAdapter.isWednesdayChecked,
                    repeatDateOfWeekAdapter.isThursdayChecked,
                    repeatDateOfWeekAdapter.isFridayChecked,
                    repeatDateOfWeekAdapter.isSaturdayChecked,
                    repeatDateOfWeekAdapter.isSundayChecked
                )
            }
            // schedule.repeat is assigned first and repeatData is then set to that same packed
            // value, so observers of repeatData see the result.
            addScheduleViewModel.repeatData.value = addScheduleViewModel.schedule.repeat
            dismiss()
        }
    }

    override fun setupArguments() {
    }

    override fun setupObservers() {
        addScheduleViewModel =
            ViewModelProvider(requireActivity())[AddScheduleViewModel::class.java]
        // Day codes 2..8 are Monday..Sunday, 9 is the "all days" entry
        repeatDateOfWeekAdapter = RepeatDateOfWeekAdapter(
            arrayListOf(
                DateOfWeekSelection(
                    isDaySet(
                        addScheduleViewModel.schedule.repeat,
                        MONDAY
                    ), 2
                ),
                DateOfWeekSelection(
                    isDaySet(
                        addScheduleViewModel.schedule.repeat,
                        TUESDAY
                    ), 3
                ),
                DateOfWeekSelection(
                    isDaySet(
                        addScheduleViewModel.schedule.repeat,
                        WEDNESDAY
                    ), 4
                ),
                DateOfWeekSelection(
                    isDaySet(
                        addScheduleViewModel.schedule.repeat,
                        THURSDAY
                    ), 5
                ),
                DateOfWeekSelection(
                    isDaySet(
                        addScheduleViewModel.schedule.repeat,
                        FRIDAY
                    ), 6
                ),
                DateOfWeekSelection(
                    isDaySet(
                        addScheduleViewModel.schedule.repeat,
                        SATURDAY
                    ), 7
                ),
                DateOfWeekSelection(
                    isDaySet(
                        addScheduleViewModel.schedule.repeat,
                        SUNDAY
                    ), 8
                ),
                DateOfWeekSelection(false, 9)
            )
        )
        // A fresh list and adapter are built on each setupObservers call. The sheet therefore
        // opens showing the stored repeat, with all days unchecked even when all seven weekdays
        // are set.
        binding.recyclerView.adapter = repeatDateOfWeekAdapter
        binding.recyclerView.layoutManager =
            LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
