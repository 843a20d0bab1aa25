/*
 * Shows a temperature picker for the group chosen in the shared AllGroupForControlViewModel.
 * onViewReady passes that group to TemperatureViewModel.setLight and then observes its power and
 * kelvin LiveData to redraw the picker. setupListeners registers the view model's pickerListener,
 * so user changes go back to the view model and from there to the device.
 */
package app.valmetra.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.base2.BaseFragment
import app.databinding.ColorPickerBinding4
import app.mesh.AppUtils.runSafely
import app.valmetra.AllGroupForControlViewModel
import com.torronex.myhue.R

class TemperatureFragment2: BaseFragment<TemperatureViewModel>() {

    /**
     * Assigned in createView; every other method here reads it and must run after that.
     */
    private lateinit var binding: ColorPickerBinding4
    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding=DataBindingUtil.inflate(inflater, R.layout.fragment_temperature_share_user,container,false)
        return binding.root
    }

    override fun onViewReady() {
        super.onViewReady()
        runSafely {
            // The shared group view model is owned by the grandparent fragment
            val parent=requireParentFragment().requireParentFragment()
            val viewModel:AllGroupForControlViewModel= ViewModelProvider(parent)[AllGroupForControlViewModel::class.java]
            // Runs before the observers attach; LiveData still delivers the values already set to
            // each new observer, so the picker starts in the group's state.
            this@TemperatureFragment2.viewModel.setLight(viewModel.selectedGroup)
            // Bound to viewLifecycleOwner, so updates stop once the view is destroyed, even while
            // the fragment object remains.
            this@TemperatureFragment2.viewModel.powerLiveData.observe(viewLifecycleOwner){ powerOn->
                binding.colorPicker.setPowerOnTempColorPicker(powerOn)
                binding.colorPicker.invalidate()
            }
            this@TemperatureFragment2.viewModel.kelvinLiveData.observe(viewLifecycleOwner){kelvin->
                binding.colorPicker.setKV(kelvin.lightness)
                binding.colorPicker.invalidate()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getViewModelClass(): Class<TemperatureViewModel> {
        return TemperatureViewModel::class.java
    }

    override fun setupObservers() {
    }

    override fun setupListeners() {
        runSafely {
            // Picker events are filtered by fromUser inside the view model's listener, not here.
            binding.colorPicker.addChangeListener(viewModel.pickerListener)
        }
    }

    override fun setupViews() {


    }

    override fun bindData() {

    }
}
