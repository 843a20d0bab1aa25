/*
 * This bottom sheet lets the user pick a date and time, prefilled from the view model's date, and
 * hands the chosen moment to callback. On save, the pickers are combined into a Calendar. A time
 * before now is rejected with a toast and the sheet stays open. Otherwise callback receives the
 * Date and the sheet is dismissed.
 */
package app.valmetra

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.base2.BaseBottomSheetFragment
import app.databinding.DateTimePickerBinding
import app.mesh.AppUtils
import app.util.setOnSafeClickListener
import com.torronex.myhue.R
import java.util.Calendar

class TimePickFragment : BaseBottomSheetFragment<ShareDateViewModel>() {
    lateinit var binding: DateTimePickerBinding

    /**
     * This is optional. If it is null, save still dismisses without reporting the pick.
     */
    var callback: ShareDateListener? = null

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DataBindingUtil.inflate(LayoutInflater.from(requireContext()), R.layout.fragment_pick_time_for_sharing_user, container, false)
        return binding.root

    }

    override fun initViews() {

    }

    override fun setupListeners() {
        AppUtils.runSafely {
            binding.btnSave.setOnSafeClickListener {
                AppUtils.runSafely {
                    // The Calendar starts at now and only the picked fields are overwritten, so
                    // seconds and milliseconds keep the current values. A pick of the current
                    // minute therefore normally counts as before currentTime.
                    val selectedTime = Calendar.getInstance().apply {
                        set(Calendar.YEAR, binding.datePicker.year)
                        set(Calendar.MONTH, binding.datePicker.month)
                        set(Calendar.DAY_OF_MONTH, binding.datePicker.dayOfMonth)
                        set(Calendar.HOUR_OF_DAY, binding.timePicker.hour)
                        set(Calendar.MINUTE, binding.timePicker.minute)
                    }
                    val currentTime = Calendar.getInstance()

                    if (selectedTime.before(currentTime)) {
                        AppUtils.showLongToast(getString(R.string.cannot_pick_time_before))
                        // This exits only the runSafely lambda, which skips the callback and
                        // dismiss.
                        return@runSafely
                    }

                    callback?.onDateSelected(selectedTime.time)

                    dismiss()

                }
            }

        }

    }



    override fun setupArguments() {

    }

    override fun setupObservers() {

    }

    override fun onViewReady() {
        super.onViewReady()
        viewModel.date.observe(viewLifecycleOwner){date->
            AppUtils.runSafely {
                var calendar = Calendar.getInstance()
                calendar.time = date
                binding.timePicker.hour = calendar.get(Calendar.HOUR_OF_DAY)
                binding.timePicker.minute = calendar.get(Calendar.MINUTE)
                // Calendar and DatePicker both use zero-based months, so the value passes straight
                // through. The null listener means no change callback is attached.
                binding.datePicker.init(calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH),null)
            }

        }



    }
    override fun getViewModelClass(): Class<ShareDateViewModel> {
        return ShareDateViewModel::class.java
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
