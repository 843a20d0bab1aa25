/*
 * Shows a temperature color picker for the group chosen in a parent fragment and passes the user's
 * changes on to TemperatureViewModel. In onViewReady it gets the NavViewModel scoped to the parent
 * fragment and observes selectedGroup. Each new group fills the picker's power, brightness and
 * temperature from the device list that is current at that moment. Picker callbacks reach the view
 * model only when fromUser is true, so values the observer pushes into the picker are not sent
 * back as commands.
 */
package com.torronex.app.ui.groupscene.temperature

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.base2.BaseFragment
import com.torronex.myhue.R.id as ViewIds
import app.databinding.TempColorPickerBaseBinding
import app.mesh.AppUtils.runSafely
import app.nav.NavViewModel
import temperature.TemperatureViewModel
import com.torronex.app.ui.common.view.TempColorPicker
import com.torronex.bean.Device
import com.torronex.myhue.R
import kotlin.math.max

class TemperatureFragment : BaseFragment<TemperatureViewModel>() {

    /**
     * Assigned in createView, and setupListeners reads it, so any access before createView throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: TempColorPickerBaseBinding

    override fun getViewModelClass(): Class<TemperatureViewModel> =
        TemperatureViewModel::class.java

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_groupscene_temperature,
            container,
            false
        )
        return binding.root
    }

    /**
     * Stays null until onViewReady assigns it, so every use goes through a safe call.
     */
    var navViewModel: NavViewModel? = null

    override fun setupViews() {
    }

    override fun setupListeners() {
        binding.colorPicker.addChangeListener(colorPickerListener)
    }

    override fun setupObservers() {
    }

    override fun bindData() {
    }

    override fun onViewReady() {
        super.onViewReady()

        runSafely {
            // Shared with the parent fragment, which owns the selected group and its devices
            navViewModel = ViewModelProvider(requireParentFragment()).get(NavViewModel::class.java)

            // The device list is read once from devices.value on each group emission and is not
            // observed, so a change to the list alone does not refresh the picker.
            navViewModel?.selectedGroup?.observe(viewLifecycleOwner, { group ->
                viewModel.group = group

                var device: Device? = null

                // If devices.value is null this block is skipped: power and brightness keep their
                // old values, device stays null, and the temperature falls to -1.
                navViewModel?.devices?.value?.let { devices ->
                    if (devices.isNotEmpty()) {
                        device = devices[0]
                        binding.colorPicker.setPowerOn(devices.any { it.isOnStatus })
                        // Converts each 0–255 brightness to a 0–100 scale and keeps the highest,
                        // e.g. 255 becomes 100 and 128 becomes about 50.2; reduce cannot throw
                        // here because the list is not empty.
                        binding.colorPicker.setBrightness(devices.map { it.brightness / 2.55f }
                            .reduce { acc, i -> max(acc, i) })
                    } else {
                        binding.colorPicker.setPowerOn(false)
                        binding.colorPicker.setBrightness(0f)
                    }
                }

                // Only the first device decides the temperature, and only when its lightMode is 1.
                // The !! is needed because device is a local var changed inside the lambda, so
                // Kotlin cannot smart-cast it.
                if (device != null && device!!.lightMode == 1) {
                    rootView.findViewById<TempColorPicker>(ViewIds.colorPicker)
                        .setTemperature(device!!.kTemp)
                } else {
                    rootView.findViewById<TempColorPicker>(ViewIds.colorPicker)
                        .setTemperature(-1)
                }
            })
        }
    }

    /**
     * A property initializer, so it already exists when setupListeners registers it.
     */
    private val colorPickerListener = object : TempColorPicker.ChangeListener {

        override fun onPowerChanged(power: Boolean, fromUser: Boolean) {
            runSafely {
                if (fromUser) {
                    viewModel.onOnOffToggled(power)
                    binding.colorPicker.invalidate()
                }
            }
        }

        override fun onBrightnessChanged(temperature: Float, brightness: Float, fromUser: Boolean) {
            runSafely {
                if (fromUser) {
                    viewModel.onBrightnessChanged(temperature, brightness)
                }
            }
        }

        override fun onTemperatureChanged(temperature: Float, brightness: Float, fromUser: Boolean) {
            runSafely {
                if (fromUser) {
                    viewModel.onColorChanged(temperature, brightness)
                }
            }
        }
    }
}
