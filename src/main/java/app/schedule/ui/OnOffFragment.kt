/*
 * Bottom sheet with three radio options that decides whether a schedule turns its light on, turns
 * it off or leaves it unchanged. setupObservers fetches the activity-scoped AddScheduleViewModel
 * and checks the radio that matches its current action. The apply button writes the chosen mode
 * back into that shared action, publishes the new action type through actionTypeData and closes
 * the sheet. The view model is assigned only in setupObservers, so that step must run before the
 * button is tapped.
 */
package app.schedule.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.base2.BaseBottomSheetFragment
import app.databinding.RadioGroupBinding
import com.torronex.myhue.R

class OnOffFragment : BaseBottomSheetFragment<OnOffViewModel>() {

    private lateinit var binding: RadioGroupBinding
    /**
     * Comes from the activity's ViewModelProvider, so it is the same instance any other caller
     * asking that activity's provider receives.
     */
    private lateinit var addScheduleViewModel: AddScheduleViewModel


    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_on_off, container, false)
        return binding.root
    }

    override fun getViewModelClass(): Class<OnOffViewModel> = OnOffViewModel::class.java

    override fun initViews() {

    }

    override fun setupListeners() {
        binding.applyButton.setOnClickListener {
            // The third radio means turn on and the second means turn off. The first radio, or no
            // selection at all (checkedRadioButtonId is -1), falls through to no change.
            if (binding.optionGroup.checkedRadioButtonId == binding.thirdRadio.id)
                addScheduleViewModel.action.updateActionModeWhenChangeToTurnOn()
            else {
                if (binding.optionGroup.checkedRadioButtonId == binding.secondRadio.id)
                    addScheduleViewModel.action.updateActionModeWhenChangeToTurnOff()
                else
                    addScheduleViewModel.action.updateActionModeWhenDecideNotChangeStatusLight()
            }
            addScheduleViewModel.actionTypeData.value = addScheduleViewModel.action.actionType
            dismiss()
        }
    }

    override fun setupObservers() {
        addScheduleViewModel =
            ViewModelProvider(requireActivity())[AddScheduleViewModel::class.java]
        if (addScheduleViewModel.action.isTurnOnInSchedule()) {
            binding.optionGroup.check(binding.thirdRadio.id)
        } else {
            if (addScheduleViewModel.action.isTurnOffInSchedule())
                binding.optionGroup.check(binding.secondRadio.id)
            else
                binding.optionGroup.check(binding.firstRadio.id)
        }
    }

    override fun setupArguments() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
