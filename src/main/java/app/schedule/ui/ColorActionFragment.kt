/*
 * A bottom sheet edits the color part of a scheduled light action. create stores the Action as
 * JSON in the arguments, and setupObservers decodes it into tmpData. It then sets the power switch
 * and overlay from the action and shows the HSV or temperature picker that matches actionType.
 * Picker, tab and switch listeners write user changes only into tmpData, converting the pickers'
 * float values to integers. Confirm copies tmpData into the activity-scoped AddScheduleViewModel's
 * action, publishes its actionType and closes the sheet; tmpData is lateinit, so it must be loaded
 * before any listener touches it.
 */
package app.schedule.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.base2.BaseBottomSheetFragment
import app.databinding.ColorActionBinding
import app.dao.DataManager
import app.mesh.GsonHolder
import app.mesh.AppUtils.runSafely
import com.torronex.app.ui.common.view.ColorPicker
import com.torronex.app.ui.common.view.TempColorPicker
import com.torronex.bean.Action
import com.torronex.myhue.R
import com.rilixtech.materialfancybutton.MaterialFancyButton

class ColorActionFragment : BaseBottomSheetFragment<ColorActionViewModel>() {

    lateinit var binding: ColorActionBinding
    /**
     * Shared with the host activity through requireActivity(), so the schedule screen sees the
     * confirmed action.
     */
    lateinit var addScheduleViewModel: AddScheduleViewModel
    /**
     * Working copy that every listener edits; it reaches the shared action only in onConfirmClick,
     * so dismissing without confirming discards the edits.
     */
    lateinit var tmpData: Action


    override fun getViewModelClass(): Class<ColorActionViewModel> =
        ColorActionViewModel::class.java

    override fun setupArguments() {}

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_color_picker_schedule,
                container,
                false
            )
        return binding.root
    }

    override fun initViews() {
    }

    override fun setupListeners() {
        binding.tabs.setNavigationChangeListener { view, position, selected ->
            onColorTabChanged(view, position, selected)
        }

        binding.colorPicker.addListener(object : ColorPicker.ColorChangeListener {
            override fun onHsvChanged(hsv: FloatArray?, fromUser: Boolean) {
                if (fromUser) {
                    // The HSV value component arrives as 0..1 and is stored on a 0..255 scale, for
                    // example 0.5 becomes 127 after truncation.
                    tmpData.brightness = (hsv!![2] * 255).toInt()
                    tmpData.updateActionModeWhenChangeBrightness()
                }
            }

            override fun onColorChanged(hsv: FloatArray?, fromUser: Boolean) {
                if (fromUser) {
                    // Hue arrives in degrees and is rescaled to 0..255, for example 180 becomes
                    // 180/360*255 = 127.5, truncated to 127.
                    tmpData.h = (hsv!![0] / 360 * 255).toInt()
                    tmpData.s = (hsv[1] * 255).toInt()
                    // Picking a color puts the action in HSV mode, replacing a temperature mode
                    // set earlier.
                    tmpData.actionType = "CHANGE_COLOR_HSV"
                }
            }

            override fun onPowerChanged(powerOn: Boolean, fromUser: Boolean) {
            }
        })

        binding.temperaturePicker.addChangeListener(object : TempColorPicker.ChangeListener {
            override fun onBrightnessChanged(
                temperature: Float,
                brightness: Float,
                fromUser: Boolean
            ) {
                if (fromUser) {
                    // This picker reports brightness as a percentage, so 2.55 maps 100 to 255 and
                    // 40 to 102.
                    tmpData.brightness = (brightness * 2.55f).toInt()
                    tmpData.updateActionModeWhenChangeBrightness()
                }
            }

            override fun onTemperatureChanged(
                temperature: Float,
                brightness: Float,
                fromUser: Boolean
            ) {
                if (fromUser) {
                    tmpData.k_temp = temperature.toInt()
                    tmpData.actionType = "CHANGE_COLOR_K_TEMP"
                }
            }

            override fun onPowerChanged(powerOn: Boolean, fromUser: Boolean) {
            }

        })


        // Only this button commits tmpData; the other listeners change the local copy alone.
        rootView.findViewById<MaterialFancyButton>(R.id.button).setOnClickListener {
            onConfirmClick(it)
        }

        binding.powerSwitch.setOnCheckedChangeListener { compound, b ->
            onSwitchChanged(compound, b)
        }
    }

    /**
     * Switching on hides the overlay and marks the action as leaving the color unchanged.
     * Switching off only shows the overlay, and the mode changes again when a picker reports a
     * user edit.
     */
    private fun onSwitchChanged(button: CompoundButton?, b: Boolean) {
        runSafely {
            if (b) {
                binding.overlay.visibility = View.INVISIBLE
                tmpData.updateActionModeWhenDecideNotChangeColor()
            } else {
                binding.overlay.visibility = View.VISIBLE
            }
        }
    }

    override fun setupObservers() {
        addScheduleViewModel = ViewModelProvider(requireActivity()).get(AddScheduleViewModel::class.java)
        // tmpData is read right after this, so loadArguments has to come first.
        loadArguments()

        // An action that changes neither color nor brightness opens with the switch on and the
        // pickers uncovered. Any other action opens with the switch off and the overlay shown.
        if (!tmpData.isChangeColor() && !tmpData.isChangeBrightness()) {
            binding.powerSwitch.isChecked = true
            binding.overlay.visibility = View.INVISIBLE
        } else {
            binding.powerSwitch.isChecked = false
            binding.overlay.visibility = View.VISIBLE
        }


        binding.colorPicker.setMode(1)
        binding.temperaturePicker.setMode(1)

        // Stored values go back to the pickers by reversing the listener scaling, for example h =
        // 127 gives 127*360/255 ≈ 179.3 degrees.
        when (tmpData.actionType) {
            "CHANGE_COLOR_HSV" -> {
                binding.tabs.setCurrentActiveItem(0)
                binding.colorPicker.visibility = View.VISIBLE
                binding.colorPicker.setHueAndSaturation(
                    tmpData.h * 360f / 255f,
                    tmpData.s / 255f
                )
                binding.colorPicker.setBrightness(tmpData.brightness / 255f)
                binding.temperaturePicker.visibility = View.GONE
            }
            "CHANGE_COLOR_K_TEMP" -> {
                binding.tabs.setCurrentActiveItem(1)
                binding.colorPicker.visibility = View.GONE
                binding.temperaturePicker.visibility = View.VISIBLE
                binding.temperaturePicker.setTemperature(tmpData.k_temp)
                binding.temperaturePicker.setBrightness(tmpData.brightness / 2.55f)
            }
            else -> {
                // Any other action type opens on the HSV tab with only brightness restored.
                // actionType stays unchanged until the user picks a color or a tab.
                binding.tabs.setCurrentActiveItem(0)
                binding.colorPicker.visibility = View.VISIBLE
                binding.colorPicker.setBrightness(tmpData.brightness / 255f)
                binding.temperaturePicker.visibility = View.GONE
            }
        }
    }

    private fun onConfirmClick(view: View) {
        // The shared action is filled from tmpData, then actionTypeData republishes the resulting
        // type so observers can refresh.
        addScheduleViewModel.action.copy(tmpData)
        addScheduleViewModel.actionTypeData.setValue(addScheduleViewModel.action.actionType)
        dismiss()
    }

    private fun loadArguments() {
        // Only a non-empty JSON string assigns tmpData.
        arguments?.getString("Action")?.let {
            if (!it.isEmpty()) {
                tmpData = GsonHolder.gson.fromJson(it, Action::class.java)
            }
        }
    }

    private fun onColorTabChanged(view: View, position: Int, selected: Boolean) {
        // Deselection callbacks are ignored, so each tab switch is handled once, for the newly
        // selected tab.
        if (!selected)
            return

        DataManager.getInstance().vibratorUtil.vibrateShort()

        // Switching tabs changes actionType at once, before the user moves the new picker.
        // Positions other than 0 and 1 change nothing.
        when (position) {
            0 -> {
                binding.colorPicker.visibility = View.VISIBLE
                binding.temperaturePicker.visibility = View.GONE
                tmpData.actionType = "CHANGE_COLOR_HSV"
            }
            1 -> {
                binding.colorPicker.visibility = View.GONE
                binding.temperaturePicker.visibility = View.VISIBLE
                tmpData.actionType = "CHANGE_COLOR_K_TEMP"
            }
        }
    }

    companion object {
        /**
         * The JSON goes under the same "Action" key that loadArguments reads, so the sheet edits a
         * decoded copy rather than the caller's object.
         */
        fun create(action: Action): ColorActionFragment {
            val fragment = ColorActionFragment()

            val args = Bundle()
            args.putString("Action", GsonHolder.gson.toJson(action))

            fragment.arguments = args
            return fragment
        }
    }

}
