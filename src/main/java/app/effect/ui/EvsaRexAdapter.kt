/*
 * Shows a list of EvsaRex steps in a RecyclerView, each row with a duration, a colour swatch, a
 * toggle that reveals immediate/linear change-type radio buttons, an edit button and a selection
 * checkbox. The list arrives through updateEffectSteps, and selection mode is switched by
 * updateSelectionMode or by a long press. Checkbox and radio changes are written straight into the
 * step objects, and selectedSteps reads the checkbox state back. Row clicks, long presses and edit
 * taps go to an EffectActionListener. Each handler runs its work inside AppUtils.runSafely.
 */
package app.effect.ui

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.ToggleButton
import androidx.recyclerview.widget.RecyclerView
import app.mesh.AppUtils
import app.util.setOnSafeClickListener
import app.color.ColorState
import com.torronex.app.ui.common.view.TempColorPicker
import com.torronex.bean.EvsaRex
import com.torronex.myhue.R
import com.rilixtech.materialfancybutton.MaterialFancyButton
import app.ui.ScreenUtils

/**
 * 添加灯效时添加的步骤信息适配器
 */
class EvsaRexAdapter : RecyclerView.Adapter<EvsaRexAdapter.EvsaRexViewHolder>() {
    /**
     * A null list counts as empty, because getItemCount returns 0; the adapter mutates the
     * elements' isSelected and changeType in place rather than copying them.
     */
    var effectSteps: List<EvsaRex>? = null
    var listener: EffectActionListener? = null
    /**
     * When true, bind shows the checkbox on every row except the first and last.
     */
    var selectionMode: Boolean = false


    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): EvsaRexViewHolder {
        return EvsaRexViewHolder(
            LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.item_action, viewGroup, false)
        )
    }

        /**
         * Listeners are attached again on each bind, and every click looks up its step by
         * bindingAdapterPosition at click time, so a recycled or moved holder reports the row it
         * currently shows.
         */
        override fun onBindViewHolder(viewHolder: EvsaRexViewHolder, i: Int) {
            AppUtils.runSafely{
                val step = effectSteps!![i]
                // The first and last positions count as header and footer: with 5 steps, rows 0
                // and 4 keep their checkbox invisible in selection mode, and with 1 step, row 0 is
                // both.
                val isHeaderOrFooter: Boolean = i == 0 || i == effectSteps!!.size - 1
                viewHolder.bind(step, selectionMode, isHeaderOrFooter)

                // 多选框
                viewHolder.selectCheckBox?.setOnClickListener { view ->
                    AppUtils.runSafely{
                        // The step is looked up again through viewHolder.bindingAdapterPosition when clicked, not
                        // taken from the bound step.
                        val step = effectSteps!![viewHolder.bindingAdapterPosition]
                        // No notify is needed here, since the checkbox already shows the new
                        // state; selectedSteps later filters on this flag.
                        step.isSelected = (view as CheckBox).isChecked
                    }
                }

                // 整个条目
                viewHolder.view.setOnClickListener { view ->
                    AppUtils.runSafely{
                        listener?.onItemClick(view, effectSteps!![viewHolder.bindingAdapterPosition])
                    }
                }
                // The listener is told first, then the flag is set without a redraw, so rows bound
                // earlier keep their checkbox visibility until they are rebound; returning true
                // consumes the long press so the row's click does not fire as well.
                viewHolder.view.setOnLongClickListener { view ->
                    AppUtils.runSafely{
                        listener?.onSelectionModeEntered()
                        if (!selectionMode) selectionMode = true
                    }
                    true
                }

                // 编辑按钮
                viewHolder.editButton?.setOnSafeClickListener {
                    AppUtils.runSafely{
                        listener?.onActionButtonClick(effectSteps!![viewHolder.bindingAdapterPosition])
                    }
                }
            }
        }

    /**
     * Replaces the list reference and redraws every row; passing null empties the list.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateEffectSteps(steps: List<EvsaRex>?) {
        AppUtils.runSafely{
            this.effectSteps = steps
            notifyDataSetChanged()
        }
    }

    /**
     * Leaving selection mode clears isSelected on every step, so a following selectedSteps returns
     * an empty list; the full redraw applies the new checkbox visibility to all rows.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateSelectionMode(enabled: Boolean) {
        AppUtils.runSafely{
            this.selectionMode = enabled
            if (!enabled) {
                effectSteps?.forEach { it.isSelected = false }
            }
            notifyDataSetChanged()
        }
    }

    /**
     * Returns null when no list is set, otherwise a new filtered list: with 4 steps of which 2 are
     * checked, it returns those 2, and with none checked, an empty list.
     */
    val selectedSteps: List<EvsaRex>?
        get() {
            val steps = effectSteps ?: return null
            return steps.filter { it.isSelected }
        }

    override fun getItemCount(): Int {
        return effectSteps?.size ?: 0
    }

    /**
     * View lookups happen on every bind rather than once in the constructor.
     */
    class EvsaRexViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        private var timeText: TextView? = null
        private var colorText: TextView? = null
        private var changeTypeToggle: ToggleButton? = null
        private var colorTypeArea: LinearLayout? = null
        private var linearlyRadio: RadioButton? = null
        private var immediateRadio: RadioButton? = null
        private var colorRadioGroup: RadioGroup? = null
        var editButton: MaterialFancyButton? = null
            private set
        var selectCheckBox: CheckBox? = null
            private set
        fun bind(evsaRex: EvsaRex, isSelectionMode: Boolean, isHeaderOrFooter: Boolean) {
            timeText = view.findViewById(R.id.item_action_time)
            colorText = view.findViewById(R.id.item_action_color)
            changeTypeToggle = view.findViewById(R.id.item_action_change_type_icon)
            colorTypeArea = view.findViewById(R.id.color_type_area)
            linearlyRadio = view.findViewById(R.id.change_linearly_rdbtn)
            immediateRadio = view.findViewById(R.id.change_imme_rdbtn)
            colorRadioGroup = view.findViewById(R.id.change_color_rdgroup)
            editButton = view.findViewById(R.id.common_add_effect_edit_action_btn)
            selectCheckBox = view.findViewById(R.id.item_group_device_select)

            selectCheckBox?.isChecked = evsaRex.isSelected
            // The toggle is reset while the previous bind's listener is still attached; that
            // listener only hides the colour-type area, which the next line does anyway, so
            // recycled rows never stay expanded.
            changeTypeToggle?.isChecked = false
            colorTypeArea?.visibility = View.GONE

            changeTypeToggle?.setOnCheckedChangeListener { button, z ->
                onChangeTypeChecked(this, button, z)
            }

            // Detaching the listener before checking a radio stops this bind from writing a
            // changeType into the step the recycled holder showed before; the new listener is
            // attached only after the state is set.
            colorRadioGroup?.setOnCheckedChangeListener(null)
            // A null or any nonzero changeType shows "immediate", and only 0 shows "linear":
            // changeType 2 checks the immediate radio.
            if (evsaRex.changeType == null || evsaRex.changeType != 0) {
                immediateRadio?.isChecked = true
            } else {
                linearlyRadio?.isChecked = true
            }

            // A null or nonzero lightMode builds the swatch from colour temperature kTemp and
            // brightness; only lightMode 0 uses hue h, saturation s and brightness through
            // ColorState.
            if (evsaRex.lightMode == null || evsaRex.lightMode != 0) {
                colorText?.background = createColorBackground(
                    TempColorPicker.colorForTemperature(
                        evsaRex.kTemp.toInt(),
                        evsaRex.brightness.toInt()
                    ), Color.WHITE
                )
            } else {
                colorText?.background = createColorBackground(
                    ColorState(
                        evsaRex.h.toInt(),
                        evsaRex.s.toInt(),
                        evsaRex.brightness.toInt()
                    ).toColor(), Color.WHITE
                )
            }

            // A selection writes 1 or 0 straight into the step without notifying the adapter.
            colorRadioGroup?.setOnCheckedChangeListener { group, checkedId ->
                onChangeTypeSelected(
                    evsaRex,
                    group,
                    checkedId
                )
            }

            // tmpTime is widened to Long and formatted by AppUtils.formatDuration.
            timeText?.text = AppUtils.formatDuration(evsaRex.tmpTime.toLong())

            // INVISIBLE keeps the header/footer row's checkbox space so rows line up, while GONE
            // outside selection mode removes that space.
            if (isSelectionMode) {
                if (isHeaderOrFooter) {
                    selectCheckBox?.visibility = View.INVISIBLE
                } else {
                    selectCheckBox?.visibility = View.VISIBLE
                }
            } else {
                selectCheckBox?.visibility = View.GONE
            }
        }

        /**
         * The holder passed in is always this one; a checked toggle shows the radio area, and an
         * unchecked one hides it.
         */
        private fun onChangeTypeChecked(
            holder: EvsaRexViewHolder,
            button: CompoundButton?,
            z: Boolean
        ) {
            if (z) {
                holder.colorTypeArea?.visibility = View.VISIBLE
            } else {
                holder.colorTypeArea?.visibility = View.GONE
            }
        }

        private fun onChangeTypeSelected(
            evsaRex: EvsaRex,
            group: RadioGroup,
            i: Int
        ) {
            // Any other id leaves changeType unchanged.
            when (i) {
                R.id.change_imme_rdbtn -> evsaRex.changeType = 1
                R.id.change_linearly_rdbtn -> evsaRex.changeType = 0
            }
        }

        /**
         * Shape 1 is GradientDrawable.OVAL; the swatch gets a stroke 2 dp wide, converted to
         * pixels by ScreenUtils.
         */
        private fun createColorBackground(color: Int, strokeColor: Int): GradientDrawable {
            val gradientDrawable = GradientDrawable()
            gradientDrawable.setShape(1)
            gradientDrawable.setCornerRadii(
                floatArrayOf(
                    0.0f,
                    0.0f,
                    0.0f,
                    0.0f,
                    0.0f,
                    0.0f,
                    0.0f,
                    0.0f
                )
            )
            gradientDrawable.setColor(color)
            gradientDrawable.setStroke(ScreenUtils.dpToPx(2.0f).toInt(), strokeColor)
            return gradientDrawable
        }
    }

    /**
     * The step parameters are nullable, but the adapter always passes elements taken from
     * effectSteps.
     */
    interface EffectActionListener {
        fun onActionButtonClick(step: EvsaRex?)

        fun onItemClick(v: View?, step: EvsaRex?)

        fun onSelectionModeEntered()
    }
}
