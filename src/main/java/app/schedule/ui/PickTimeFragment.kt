/*
 * Bottom sheet for picking the hour and minute of a schedule. setupObservers fetches the
 * activity-scoped AddScheduleViewModel and seeds the time picker from its dateData, using the
 * current time when nothing is stored. Save merges the picked time into that date, hands the
 * result to updateDate and closes the sheet. The view model is assigned only in setupObservers, so
 * the Save handler depends on that step having run first.
 */
package app.schedule.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.base2.BaseBottomSheetFragment
import app.databinding.TimePickerBinding
import app.mesh.AppUtils.getHour
import app.mesh.AppUtils.getMinute
import app.mesh.AppUtils.runSafely
import app.util.setOnSafeClickListener
import com.torronex.myhue.R
import java.util.Calendar
import java.util.Date

class PickTimeFragment : BaseBottomSheetFragment<PickTimeViewModel>() {

    lateinit var addScheduleViewModel: AddScheduleViewModel
    private lateinit var binding: TimePickerBinding

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_pick_time, container, false)
        return binding.root
    }

    override fun getViewModelClass(): Class<PickTimeViewModel> = PickTimeViewModel::class.java

    override fun initViews() {

    }

    override fun setupListeners() {
        binding.btnSave.setOnSafeClickListener {
            runSafely {
                // Starts from the stored date, or the current date and time when none is set. Only the
                // hour and minute are replaced, so the date, seconds and milliseconds stay as they were.
                val calendar: Calendar = Calendar.getInstance()
                calendar.time = addScheduleViewModel.dateData.value ?: Date()
                calendar[Calendar.HOUR_OF_DAY] = binding.timePicker.hour
                calendar[Calendar.MINUTE] = binding.timePicker.minute
                // Example: with a stored 14:05 and a picked 09:30, updateDate receives the stored
                // day at 09:30.
                addScheduleViewModel.updateDate(calendar.time)
                dismiss()
            }
        }
    }

    override fun setupArguments() {

    }

    override fun setupObservers() {
        runSafely {
            addScheduleViewModel =
                ViewModelProvider(requireActivity())[AddScheduleViewModel::class.java]
            // This uses the same fallback as Save. With no stored date the picker opens at the
            // current hour and minute, and Save then combines the picked time with the moment of
            // saving.
            binding.timePicker.hour = getHour(addScheduleViewModel.dateData.value?:Date())
            binding.timePicker.minute =
                getMinute(addScheduleViewModel.dateData.value?:Date())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
