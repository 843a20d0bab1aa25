/*
 * A full-screen bottom sheet that edits one EvsaRex step: its time, its light mode (colour with
 * hue, saturation and brightness, or colour temperature with brightness) and how it changes.
 * onViewReady gets the shared EffectListViewModel from the parent fragment and, when that has a
 * selected step, edits the object its clone() returns. bindData copies the step's fields into the
 * pickers, and the listeners set in setupObservers write user changes back into evsaRex.
 * onSaveClicked passes the step to updateStep and closes the sheet. Stored hue, saturation and
 * brightness use 0 to 255, while the pickers work in degrees, fractions or percent.
 */
package app.evsarex

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.base2.BaseBottomSheetFragmentFullScreen
import com.torronex.myhue.R.id as ViewIds
import app.effect.ui.EffectListViewModel
import app.mesh.AppUtils
import com.gauravk.bubblenavigation.BubbleNavigationConstraintView
import com.torronex.app.ui.common.view.ColorPicker
import com.torronex.app.ui.common.view.TempColorPicker
import com.torronex.bean.EvsaRex
import com.torronex.myhue.R
import app.dao.DataManager
import com.ikovac.timepickerwithseconds.MyTimePickerDialog
import com.ikovac.timepickerwithseconds.TimePicker
import com.rilixtech.materialfancybutton.MaterialFancyButton

class EvsaRexEditFragment : BaseBottomSheetFragmentFullScreen<EvsaRexViewModel>() {
    /**
     * Shared with the parent fragment, this supplies the last step's time bound and receives the
     * saved step. If it stays null, saving only closes the sheet.
     */
    var effectViewModel: EffectListViewModel? = null
    /**
     * The step being edited. It starts blank and is replaced in onViewReady when a step is
     * selected.
     */
    var evsaRex: EvsaRex = EvsaRex()
    override val layoutId: Int
        get() {
        return R.id.fragment_common_edit_step_layout
    }

    /**
     * The first step's time is fixed, so only a toast shows. Otherwise the picker starts from
     * tmpTime split into minutes and seconds, e.g. 125 s gives 2 min 5 s. The hour starts at 0 and
     * is never read back.
     */
    private fun onTimeEditClicked(view: View) {
        if (evsaRex.first)showToastOnUiThread(R.string.cannot_edit_time_of_first_step)
        else{
            MyTimePickerDialog(
                requireContext(),
                { picker, hour, minute, second ->
                    onTimePicked(picker, hour, minute, second)
                },
                0,
                (evsaRex.tmpTime!! % 3600) / 60,
                evsaRex.tmpTime!! % 60,
                true
            ).show()
        }
    }

    private fun onTimePicked(view: TimePicker, hour: Int, minute: Int, second: Int) {
        val selectedTime: Long = (60 * minute + second).toLong()
        // The rules are checked in order. A step that is not first cannot be at 0 s, and a step
        // that is not last must come before the last step. With no view model or no last step, the
        // bound is 0, so every time for a non-last step is refused. For example, 2 min 5 s becomes
        // 125.
        if (!evsaRex.first && selectedTime==0L) {
            showToastOnUiThread(R.string.cannot_set_time_of_step_to_0)
        } else if (!evsaRex.last && selectedTime >= (effectViewModel?.getLastStep()?.tmpTime ?: 0)) {
            showToastOnUiThread(R.string.cannot_set_time_larger_than_final_step)
        } else {
            evsaRex.tmpTime = selectedTime.toInt()

            // The label is refreshed on the UI thread; with no activity the value is still stored
            // but the label is not refreshed.
            activity?.runOnUiThread { updateTimeText() }
        }
    }

    private fun updateTimeText() {
        rootView.findViewById<TextView>(ViewIds.stepTimeText).text = AppUtils.formatDuration(
            evsaRex.tmpTime!!.toLong()
        )
    }

    /**
     * Immediate change is stored as 1 and linear change as 0; any other id leaves changeType as it
     * was.
     */
    private fun onChangeTypeChecked(group: RadioGroup, checkedId: Int) {
        when (checkedId) {
            ViewIds.changeImmediatelyRadioButton -> evsaRex.changeType = 1
            ViewIds.changeLinearlyRadioButton -> evsaRex.changeType = 0
        }
    }

    private fun onLightModeChanged(view: View, position: Int, fromUser: Boolean) {
        // Only user changes count. Position 0 shows the colour picker and sets lightMode 0, and
        // position 1 shows the temperature picker and sets lightMode 1. Any other position only
        // vibrates.
        if (!fromUser) return
        DataManager.getInstance().vibratorUtil.vibrateTick()
        when(position){
            0->{
                rootView.findViewById<ColorPicker>(ViewIds.colorPicker).visibility = View.VISIBLE
                rootView.findViewById<TempColorPicker>(ViewIds.tempColorPicker).visibility = View.GONE
                evsaRex.lightMode=0
            }
            1->{
                rootView.findViewById<ColorPicker>(ViewIds.colorPicker).visibility = View.GONE
                rootView.findViewById<TempColorPicker>(ViewIds.tempColorPicker).visibility = View.VISIBLE
                evsaRex.lightMode=1
            }
        }

    }

    private fun onSaveClicked(view: View) {
        effectViewModel?.updateStep(evsaRex)
        dismiss()

    }

    override fun setupObservers() {
        rootView.findViewById<RadioGroup>(ViewIds.changeTypeRadioGroup).setOnCheckedChangeListener { group, checkedId ->
                onChangeTypeChecked(
                    group,
                    checkedId
                )
            }
        rootView.findViewById<BubbleNavigationConstraintView>(ViewIds.lightModeNavigation)
            ?.setNavigationChangeListener { view, position, fromUser ->
                onLightModeChanged(
                    view,
                    position,
                    fromUser
                )
            }
        rootView.findViewById<ColorPicker>(ViewIds.colorPicker).addListener(
            object : ColorPicker.ColorChangeListener{
                override fun onPowerChanged(isOn: Boolean, fromUser: Boolean) {

                }

                // Value (0 to 1) becomes brightness 0 to 255 and is truncated, e.g. 0.5 gives 127.
                override fun onHsvChanged(hsv: FloatArray, fromUser: Boolean) {
                    if(fromUser){
                        evsaRex.brightness=(hsv[2]*255).toInt()
                    }
                }

                override fun onColorChanged(hsv: FloatArray, fromUser: Boolean) {
                    if(fromUser){
                        // Hue in degrees and saturation 0 to 1 are both scaled to 0 to 255 and
                        // truncated, e.g. hue 180 gives 127.
                        evsaRex.h=((hsv[0] / 360) * 255).toInt()
                        evsaRex.s=((hsv[1] ) * 255).toInt()
                    }
                }
            }
        )
        rootView.findViewById<TempColorPicker>(ViewIds.tempColorPicker).addChangeListener(object :
            TempColorPicker.ChangeListener{
            override fun onTemperatureChanged(temperature: Float, brightness: Float, fromUser: Boolean) {
                if(fromUser)evsaRex.kTemp=temperature.toInt()
            }

            override fun onBrightnessChanged(temperature: Float, brightness: Float, fromUser: Boolean) {
                // Brightness arrives as a percent, e.g. 50 gives 50*255/100 = 127.
                if(fromUser)evsaRex.brightness=(brightness*255/100).toInt()
            }

            override fun onPowerChanged(isOn: Boolean, fromUser: Boolean) {
            }

        })
        rootView.findViewById<MaterialFancyButton>(ViewIds.saveStepButton).setOnClickListener { onSaveClicked(it) }
        rootView.findViewById<TextView>(ViewIds.stepTimeText).setOnClickListener { onTimeEditClicked(it) }
    }

    override fun bindData() {
        rootView.findViewById<ColorPicker>(ViewIds.colorPicker).setMode(1);
        rootView.findViewById<TempColorPicker>(ViewIds.tempColorPicker).setMode(1)
        // With lightMode 0, the colour picker shows the stored values scaled back, e.g. h 127
        // gives about 179 degrees. Any other value shows the temperature picker with brightness as
        // a percent, e.g. 127 / 2.55 is about 49.8.
        when(evsaRex.lightMode){
            0->{
                rootView.findViewById<BubbleNavigationConstraintView>(ViewIds.lightModeNavigation).setCurrentActiveItem(0)
                rootView.findViewById<ColorPicker>(ViewIds.colorPicker).visibility = View.VISIBLE
                rootView.findViewById<ColorPicker>(ViewIds.colorPicker).setHueAndSaturation(((evsaRex.h.toFloat() * 360) / 255), evsaRex.s.toFloat() / 255)
                rootView.findViewById<ColorPicker>(ViewIds.colorPicker).setBrightness(evsaRex.brightness.toFloat()/255)
                rootView.findViewById<TempColorPicker>(ViewIds.tempColorPicker).visibility = View.GONE
            }
            else->{
                rootView.findViewById<BubbleNavigationConstraintView>(ViewIds.lightModeNavigation).setCurrentActiveItem(1)
                rootView.findViewById<ColorPicker>(ViewIds.colorPicker).visibility = View.GONE
                rootView.findViewById<TempColorPicker>(ViewIds.tempColorPicker).visibility = View.VISIBLE
                rootView.findViewById<TempColorPicker>(ViewIds.tempColorPicker).setTemperature(evsaRex.kTemp)
                rootView.findViewById<TempColorPicker>(ViewIds.tempColorPicker).setBrightness(evsaRex.brightness/2.55f)
            }
        }
        // changeType 0 checks the linear button, and any other value checks the immediate one,
        // which matches the 1 stored by onChangeTypeChecked.
        when(evsaRex.changeType){
            0->{
                rootView.findViewById<RadioButton>(ViewIds.changeLinearlyRadioButton).isChecked= true
            }
            else->{
                rootView.findViewById<RadioButton>(ViewIds.changeImmediatelyRadioButton).isChecked= true
            }
        }
        // tmpTime must be set before binding, since the !! here and in updateTimeText throws on
        // null.
        rootView.findViewById<TextView>(ViewIds.stepTimeText).text = AppUtils.formatDuration(
            evsaRex.tmpTime!!.toLong()
        )
    }

    override fun initViews() {
    }

    override fun setupListeners() {
    }

    override fun onViewReady() {
        super.onViewReady()
        AppUtils.runSafely{
            effectViewModel = ViewModelProvider(this.requireParentFragment()).get(EffectListViewModel::class.java)
            val evsaRex:EvsaRex? = effectViewModel?.selectedStep
            // With no selected step, the blank EvsaRex() created with the field is edited
            // instead.
            if(evsaRex!=null){
                // Changes go to the object returned by clone() and reach the view model only
                // through updateStep on save.
                this.evsaRex = evsaRex.clone()
            }
        }
    }

    override fun getViewModelClass(): Class<EvsaRexViewModel> {
        return EvsaRexViewModel::class.java
    }
    private val viewCache2: MutableMap<Int?, View?> = LinkedHashMap()

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun clearViewCache() {
        viewCache2.clear()
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.fragment_common_edit_step, container, false)
    }
}
