/*
 * A bottom sheet edits the shared action's period as hours, minutes and seconds. setupObservers
 * gets the activity-scoped AddScheduleViewModel and splits action.period into the three input
 * fields. On submit the fields are parsed, combined into total seconds and written back through
 * updatePeriodAndActionMode. The stored period is then published through periodData and the sheet
 * closes.
 */
package app.schedule.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.base2.BaseBottomSheetFragment
import app.databinding.ThreeFieldFormBinding
import app.mesh.AppUtils.getHours
import app.mesh.AppUtils.getMinutes
import app.mesh.AppUtils.getSeconds
import app.mesh.AppUtils.runSafely
import app.mesh.AppUtils.toTotalSeconds
import com.torronex.myhue.R

class PeriodFragment : BaseBottomSheetFragment<PeriodViewModel>() {

    private lateinit var binding: ThreeFieldFormBinding
    private lateinit var addScheduleViewModel: AddScheduleViewModel

    override fun getViewModelClass(): Class<PeriodViewModel> = PeriodViewModel::class.java

    override fun setupArguments() {}

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_period, container, false)
        return binding.root
    }

    override fun initViews() {
    }

    override fun setupListeners() {
        binding.submitButton.setOnClickListener {
            // Each field is parsed in its own runSafely block, so a field whose block does not
            // assign keeps 0 without affecting the others. For example, "1", "", "30" is meant to
            // give 1 h 0 min 30 s.
            var hours = 0
            var minutes = 0
            var seconds = 0

            runSafely{
                hours = binding.firstInput.text.toString().toInt()
            }
            runSafely{
                minutes = binding.secondInput.text.toString().toInt()
            }
            runSafely{
                seconds = binding.thirdInput.text.toString().toInt()
            }

            // After the update, periodData is read back from action, so it carries the period the
            // action actually stored.
            addScheduleViewModel.action.updatePeriodAndActionMode(
                toTotalSeconds(hours, minutes, seconds)
            )
            addScheduleViewModel.periodData.setValue(addScheduleViewModel.action.period)

            dismiss()
        }
    }

    override fun setupObservers() {
        addScheduleViewModel = ViewModelProvider(requireActivity()).get(AddScheduleViewModel::class.java)
        // Each field is prefilled with its part of the current period.
        binding.firstInput.setText(getHours(addScheduleViewModel.action.period).toString())
        binding.secondInput.setText(getMinutes(addScheduleViewModel.action.period).toString())
        binding.thirdInput.setText(getSeconds(addScheduleViewModel.action.period).toString())
    }

}
