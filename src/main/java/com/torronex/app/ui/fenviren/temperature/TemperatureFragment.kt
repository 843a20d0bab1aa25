/*
 * Shows a selected device's power, color temperature and brightness on a color-temperature picker
 * and passes picker edits on to DeviceControlViewModel. createView must run first, because every
 * later step reads the binding it inflates. onViewReady takes the NavViewModel scoped to the
 * parent fragment, hands it to the view model as deviceModel, and observes its selectedDevice.
 * Each value goes through DeviceChangeListener and the companion's updateDevice into
 * applyDeviceToViews. User edits travel the other way, through viewModel.colorPickerListener,
 * which setupListeners attaches.
 */
package com.torronex.app.ui.fenviren.temperature

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.base2.BaseFragment
import app.databinding.ColorPickerBinding3
import app.mesh.AppUtils
import devicecontrol.DeviceControlViewModel
import fenviren.NavViewModel
import com.torronex.bean.Device
import com.torronex.myhue.R

class TemperatureFragment : BaseFragment<DeviceControlViewModel>() {

    private lateinit var binding: ColorPickerBinding3

    private var navViewModel: NavViewModel? = null
    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_fenviren_temperature,
            container,
            false
        )
        return binding.root
    }

    fun getNavViewModel(): NavViewModel? {
        return navViewModel
    }

    fun setNavViewModel(viewModel: NavViewModel?) {
        this.navViewModel = viewModel
    }

    override fun onViewReady() {
        super.onViewReady()
        AppUtils.runSafely {
            // A provider keyed on the parent fragment returns the NavViewModel instance owned by
            // that parent, so sibling fragments under it share the same selectedDevice.
            setNavViewModel(ViewModelProvider(requireParentFragment()).get(NavViewModel::class.java))
            viewModel.deviceModel = getNavViewModel()
            getNavViewModel()?.selectedDevice?.observe(viewLifecycleOwner, DeviceChangeListener(this))
        }

    }

    private fun applyDeviceToViews(device: Device) {
        AppUtils.runSafely {

        binding.colorPicker.setPowerOnTempColorPicker(device.isOnStatus)
        binding.colorPicker.setTemperature(device.kTemp)
        // brightness is 0..255, the picker expects a percentage
        binding.colorPicker.setBrightness(device.brightness / 2.55f)
        binding.colorPicker.setKV(device.brightness / 2.55f)
        // Multiplying by 1f only turns kTemp into a Float for setKTemp.
        binding.colorPicker.setKTemp(device.kTemp * 1f)
        binding.colorPicker.invalidate()
            }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getViewModelClass(): Class<DeviceControlViewModel> {
        return DeviceControlViewModel::class.java
    }

    override fun setupObservers() {
    }

    override fun setupListeners() {
        AppUtils.runSafely {
            binding.colorPicker.addChangeListener(viewModel.colorPickerListener)
        }

    }

    override fun setupViews() {}

    override fun bindData() {

        binding.lifecycleOwner=viewLifecycleOwner

    }

    companion object {

        /**
         * Living in the companion, this can reach the private applyDeviceToViews for
         * DeviceChangeListener.
         */
        fun updateDevice(fragment: TemperatureFragment, device: Device) {
            fragment.applyDeviceToViews(device)
        }
    }

}
