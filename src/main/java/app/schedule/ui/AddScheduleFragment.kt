/*
 * Runs a bottom sheet for creating or editing a lighting schedule, backed by view models fetched
 * from the host activity. newInstance packs the schedule and group ids into arguments, and
 * loadScheduleArgs hands them to AddScheduleViewModel.initData. LiveData observers then redraw the
 * name, toggle and picker buttons whenever the view model changes. The picker buttons open child
 * sheets for time, group, on/off, repeat, color and period. Saving validates the form, shows a
 * spinner and calls saveSchedule; the result comes back through onEvent, which updates
 * ScheduleListViewModel and closes the sheet.
 */
package app.schedule.ui

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.base2.BaseBottomSheetFragment
import app.base2.EventHandler2
import app.confirm.ConfirmBottomSheet
import app.dao.DataManager
import app.databinding.NavigationBinding
import app.mesh.AppUtils
import app.mesh.RepeatDays
import app.nav.NavViewModel
import app.schedule.list.ScheduleListViewModel
import app.util.TimeFormat
import app.util.setOnSafeClickListener
import com.github.razir.progressbutton.attachTextChangeAnimator
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.torronex.bean.Group
import com.torronex.bean.Schedule
import com.torronex.myhue.R
import java.util.Date

class AddScheduleFragment : BaseBottomSheetFragment<AddScheduleViewModel>(), EventHandler2 {

    /**
     * Assigned in createView, so every listener and observer method must run after the view is
     * inflated.
     */
    private lateinit var binding: NavigationBinding
    /**
     * Taken from the activity scope in onViewReady; the shown code never reads it.
     */
    private lateinit var groupViewModel: NavViewModel
    /**
     * Activity-scoped list model that receives added, updated and removed schedules, so the list
     * screen sees the changes after this sheet closes.
     */
    private lateinit var scheduleListViewModel: ScheduleListViewModel

    override fun getViewModelClass(): Class<AddScheduleViewModel> {
        return AddScheduleViewModel::class.java
    }

    override fun initViews() {
        // No additional view initialization needed
    }

    /**
     * The segmented toggle writes straight into the shared schedule: tab 0 enables it and tab 1
     * disables it. Changes where responsibleForNavigation is false are ignored, and they cause no
     * vibration.
     */
    override fun setupListeners() {
        AppUtils.runSafely {
            binding.navigationBar
                .setNavigationChangeListener { controller, tabIndex, responsibleForNavigation ->
                    if (!responsibleForNavigation) return@setNavigationChangeListener
                    DataManager.getInstance().vibratorUtil.vibrateShort()
                    when (tabIndex) {
                        0 -> {
                            viewModel.schedule.enable = true
                        }

                        1 -> {
                            viewModel.schedule.enable = false
                        }
                    }
                }

            // Save is gated twice. A blank trimmed name shows a toast and focuses the field. An
            // action whose type is "NOT_APPLY_ANY_ACTION" also stops the save. Only then is the
            // name copied into the schedule and saveSchedule started. The spinner stays on until
            // onEvent reports a result.
            binding.btnSave.setOnSafeClickListener {
                AppUtils.runSafely {
                    val name = binding.inputField.text.toString().trim()
                    if (name.isEmpty()) {
                        AppUtils.showLongToast(
                            getString(R.string.name_schedule_must_not_null_message)
                        )
                        binding.inputField.requestFocus()
                        return@runSafely
                    }
                    if (viewModel.action.actionType == "NOT_APPLY_ANY_ACTION") {
                        AppUtils.showLongToast(getString(R.string.not_apply_any_action_message))
                        return@runSafely
                    }
                    val schedule = viewModel.schedule
                    schedule.name = binding.inputField.text.toString().trim()
                    showSaveLoading()
                    viewModel.saveSchedule()
                }
            }

            binding.btnDelete.setOnSafeClickListener { showDeleteConfirm() }
        }
    }

    override fun setupArguments() {
        // No arguments needed - viewModel is shared via activity scope
    }

    /**
     * Besides loading the arguments, this wires the picker buttons. Each one opens its own child
     * sheet on childFragmentManager. The color picker is given the current action object directly.
     */
    override fun setupObservers() {
        AppUtils.runSafely {
            loadScheduleArgs()

            // bindProgressButton ties the button's progress drawable to this fragment's lifecycle,
            // and it must run before showProgress is used on the button.
            bindProgressButton(binding.btnSave)
            binding.btnSave.attachTextChangeAnimator()

            bindProgressButton(binding.btnDelete)
            binding.btnDelete.attachTextChangeAnimator()

            binding.btnPickTime.setOnSafeClickListener {
                PickTimeFragment().show(childFragmentManager, "PickTimeFragment")
            }

            binding.btnGroup.setOnSafeClickListener {
                PickGroupFragment().show(childFragmentManager, "PickGroupFragment")
            }

            binding.btnOnOffStatus.setOnSafeClickListener {
                OnOffFragment().show(childFragmentManager, "PickOnOffStatusFragment")
            }

            binding.btnRepeat.setOnSafeClickListener {
                RepeatSelectFragment().show(childFragmentManager, "RepeatFragment")
            }

            binding.btnPickColor.setOnSafeClickListener {
                ColorActionFragment.create(viewModel.action)
                    .show(childFragmentManager, "PickColorFragment")
            }

            binding.btnPeriod.setOnSafeClickListener {
                PeriodFragment().show(childFragmentManager, "PeriodFragment")
            }
        }
    }

    override fun onViewReady() {
        AppUtils.runSafely {
            super.onViewReady()

            // Re-fetching from requireActivity() makes these view models outlive the sheet and
            // share one instance with anything else in the same activity.
            viewModel = ViewModelProvider(requireActivity())[getViewModelClass()]
            groupViewModel = ViewModelProvider(requireActivity())[NavViewModel::class.java]
            scheduleListViewModel = ViewModelProvider(requireActivity()).get(
                ScheduleListViewModel::class.java
            )

            AppUtils.runSafely {

                // Observers use viewLifecycleOwner, so they detach when the sheet's view is
                // destroyed and don't touch a stale binding.
                viewModel.scheduleData.observe(
                    viewLifecycleOwner
                ) { schedule -> this.updateScheduleView(schedule) }

                viewModel.repeatData.observe(
                    viewLifecycleOwner
                ) { repeat -> this.updateRepeatText(repeat) }

                viewModel.dateData.observe(
                    viewLifecycleOwner
                ) { date -> this.updateDateText(date) }

                viewModel.groupData.observe(
                    viewLifecycleOwner
                ) { group -> this.setGroupName(group) }

                // A null period is treated as 0, which formatTime shows as the no-choice label.
                viewModel.periodData.observe(
                    viewLifecycleOwner
                ) { time -> this.updateTimeText(time ?: 0) }

                // The emitted value is ignored; both refresh methods read viewModel.action
                // themselves.
                viewModel.actionTypeData.observe(
                    viewLifecycleOwner
                ) {
                    updateTurnStatus()
                    updateColorButton()
                }

                viewModel.editMode.observe(
                    viewLifecycleOwner
                ) { isEdit -> this.setEditMode(isEdit) }
            }
        }
    }

    /**
     * Receives the outcome of saveSchedule. Each branch restores the Save label so the spinner
     * doesn't stay on.
     */
    override fun onEvent(event: Any) {
        AppUtils.runSafely {
            when (event) {
                is ScheduleAction.ScheduleSet -> {
                    AppUtils.runSafely {
                        AppUtils.runSafely {
                            showSaveButtonText()
                            scheduleListViewModel.addSchedule(event.schedule)
                            this.dismiss()
                        }
                    }
                    AppUtils.showLongToast(getString(R.string.add_schedule_success))
                }

                // The edited schedule is pushed to the list as an update and the sheet closes.
                ScheduleAction.NoChange -> {
                    AppUtils.runSafely {
                        showSaveButtonText()
                        scheduleListViewModel.updateSchedule(viewModel.schedule)
                        this.dismiss()
                    }
                }

                // The sheet stays open with a retry toast, so the user can save again.
                ScheduleAction.Cancel -> {
                    AppUtils.runSafely {
                        showSaveButtonText()
                        AppUtils.showLongToast(getString(R.string.common_retry_message))
                    }
                }
            }
        }
    }

    /**
     * Zero or negative seconds mean no period was chosen. Otherwise the AppUtils hour, minute and
     * second parts are formatted into the hour_minute_second string.
     */
    private fun formatTime(seconds: Int): String = if (seconds <= 0) {
        getString(R.string.no_choise)
    } else {
        getString(
            R.string.hour_minute_second,
            TimeFormat.formatHour(AppUtils.getHours(seconds)),
            TimeFormat.formatMinute(AppUtils.getMinutes(seconds)),
            TimeFormat.formatSecond(AppUtils.getSeconds(seconds))
        )
    }

    /**
     * Checks each weekday against the repeat value in Monday-to-Sunday order. For example, Monday,
     * Wednesday and Friday give "T2 T4 T6". No days gives no_repeat, and all seven give
     * all_day_of_week.
     */
    private fun formatRepeatDays(scheduleRepeat: Int): String {
        val array = ArrayList<String>()

        if (RepeatDays.contains(scheduleRepeat, RepeatDays.MONDAY)) array.add("T2")
        if (RepeatDays.contains(scheduleRepeat, RepeatDays.TUESDAY)) array.add("T3")
        if (RepeatDays.contains(scheduleRepeat, RepeatDays.WEDNESDAY)) array.add("T4")
        if (RepeatDays.contains(scheduleRepeat, RepeatDays.THURSDAY)) array.add("T5")
        if (RepeatDays.contains(scheduleRepeat, RepeatDays.FRIDAY)) array.add("T6")
        if (RepeatDays.contains(scheduleRepeat, RepeatDays.SATURDAY)) array.add("T7")
        if (RepeatDays.contains(scheduleRepeat, RepeatDays.SUNDAY)) array.add("CN")

        return if (array.isEmpty()) {
            getString(R.string.no_repeat)
        } else if (array.size == 7) {
            getString(R.string.all_day_of_week)
        } else {
            var str = ""
            for (day in array) {
                str += "$day "
            }
            // Drops the trailing space left by the loop.
            str.substring(0, str.length - 1)
        }
    }

    /**
     * A missing schedule id arrives as null; newInstance only omits it for a new schedule.
     */
    private fun loadScheduleArgs() {
        val scheduleId = arguments?.getString(ARG_SCHEDULE_ID)
        val groupId = arguments?.getString(ARG_GROUP_ID)
        viewModel.initData(scheduleId, groupId.toString())
    }

    /**
     * attachToRoot is false because the fragment framework attaches the returned root view itself.
     */
    override fun createView(inflater: LayoutInflater, group: ViewGroup?): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_common_add_schedule,
            group,
            false
        )
        return binding.getRoot()
    }

    /**
     * The prompt includes the schedule name. Cancelling does nothing, and confirming runs
     * deleteSchedule.
     */
    private fun showDeleteConfirm() {
        AppUtils.runSafely {
            val bottomSheet = ConfirmBottomSheet(
                getString(
                    R.string.confirm_delete_schedule,
                    viewModel.schedule.name
                ),
                object : ConfirmBottomSheet.ConfirmCallback {
                    override fun onConfirm() {
                        this@AddScheduleFragment.deleteSchedule()
                    }

                    override fun cancel() {
                    }
                }
            )
            bottomSheet.show(childFragmentManager, "")
        }
    }

    /**
     * The persistence call runs off the main thread through runAsync. The UI work is then posted
     * back to the main looper because views and the list model are touched there. Nothing happens
     * unless editMode is true.
     */
    private fun deleteSchedule() {
        AppUtils.runSafely {
            showDeleteLoading()
            AppUtils.runAsync {
                if (viewModel.editMode.getValue() == true) {
                    DataManager.getInstance().updateSchedule(viewModel.schedule)
                    Handler(Looper.getMainLooper()).post {
                        AppUtils.runSafely {
                            showDeleteButtonText()
                            scheduleListViewModel.removeSchedule(viewModel.schedule.id)
                            AppUtils.showLongToast(getString(R.string.delete_schedule_success))
                            this.dismiss()
                        }
                    }
                }
            }
        }
    }

    /**
     * hideProgress swaps the spinner back to the given label text.
     */
    private fun showDeleteButtonText() {
        AppUtils.runSafely {
            binding.btnDelete.hideProgress(getString(R.string.delete))
        }
    }

    private fun showSaveButtonText() {
        AppUtils.runSafely {
            binding.btnSave.hideProgress(getString(R.string.save))
        }
    }

    /**
     * The spinner uses the red button color so it matches the delete button.
     */
    private fun showDeleteLoading() {
        AppUtils.runSafely {
            binding.btnDelete.showProgress {
                progressColor = resources.getColor(R.color.red_button_bgr, null)
                buttonTextRes = R.string.loading
            }
        }
    }

    /**
     * The spinner is white so it shows on the save button.
     */
    private fun showSaveLoading() {
        AppUtils.runSafely {
            binding.btnSave.showProgress {
                progressColor = Color.WHITE
                buttonTextRes = R.string.loading
            }
        }
    }

    /**
     * A color change takes precedence over brightness. Brightness on a 0–255 scale becomes a
     * percentage by dividing by 2.55: 255 shows 100 and 128 shows 50, since 50.19 is truncated.
     */
    private fun updateColorButton() {
        AppUtils.runSafely {
            if (viewModel.action.isChangeColor) {
                binding.btnPickColor.setBackgroundColor(viewModel.action.color)
                binding.btnPickColor.setText("")
            } else if (viewModel.action.isChangeBrightness) {
                binding.btnPickColor.setBackgroundColor(
                    getResources().getColor(R.color.global_bgr, null)
                )
                binding.btnPickColor.setText(
                    getString(
                        R.string.brightness_percent,
                        (viewModel.action.brightness.toInt() / 2.55f).toInt().toString()
                    )
                )
            } else {
                binding.btnPickColor.setBackgroundColor(
                    getResources().getColor(R.color.global_bgr, null)
                )
                binding.btnPickColor.setText(getString(R.string.no_change))
            }
        }
    }

    /**
     * Only acts on true. For a new schedule the layout's default title and Delete visibility stay
     * as they are.
     */
    private fun setEditMode(isEdit: Boolean) {
        AppUtils.runSafely {
            if (isEdit) {
                binding.labelSecond.setText(getText(R.string.edit_schedule))
                binding.btnDelete.setVisibility(View.VISIBLE)
            }
        }
    }

    /**
     * Fills the name field and selects the toggle side that matches schedule.enable.
     */
    private fun updateScheduleView(schedule: Schedule) {
        AppUtils.runSafely {
            binding.inputField.setText(schedule.name)
            if (schedule.enable) {
                binding.toggleRight.select()
            } else {
                binding.toggleLeft.select()
            }
        }
    }

    /**
     * Expects a non-null group, since the value is unwrapped with !!.
     */
    private fun setGroupName(group: Group?) {
        binding.btnGroup.setText(group!!.name)
    }

    private fun updateTurnStatus() {
        AppUtils.runSafely {
            if (viewModel.action.isTurnOnInSchedule) {
                binding.btnOnOffStatus.setText(getString(R.string.turn_on))
            } else if (viewModel.action.isTurnOffInSchedule) {
                binding.btnOnOffStatus.setText(getString(R.string.turn_off))
            } else {
                binding.btnOnOffStatus.setText(getString(R.string.no_change))
            }
        }
    }

    private fun updateTimeText(time: Int) {
        binding.btnPeriod.setText(this.formatTime(time))
    }

    private fun updateRepeatText(repeat: Int) {
        binding.btnRepeat.setText(this.formatRepeatDays(repeat))
    }

    /**
     * The date is unwrapped with !! inside runSafely before formatting.
     */
    private fun updateDateText(date: Date?) {
        AppUtils.runSafely {
            binding.btnPickTime.setText(AppUtils.formatTime(date!!))
        }
    }

    /**
     * Argument keys read back by loadScheduleArgs.
     */
    companion object {
        const val ARG_SCHEDULE_ID: String = "GroupScheduleID"
        const val ARG_GROUP_ID: String = "GroupID"

        /**
         * The schedule id is stored only when non-null, so a new schedule has no ARG_SCHEDULE_ID
         * entry. The group id is always stored.
         */
        fun newInstance(scheduleId: String?, groupId: String): AddScheduleFragment {
            val fragment = AddScheduleFragment()
            val args = Bundle()
            if (scheduleId != null) {
                args.putString(ARG_SCHEDULE_ID, scheduleId)
            }
            args.putString(ARG_GROUP_ID, groupId)
            fragment.setArguments(args)
            return fragment
        }
    }
}
