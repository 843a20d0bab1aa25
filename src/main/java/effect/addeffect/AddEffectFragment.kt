/*
 * Shows a bottom sheet that creates a new effect or edits an existing one, and charts that
 * effect's steps as a brightness line over a colour gradient. setupObservers reads the
 * "EffectData" JSON argument into the view model and picks the add or edit labels. onViewReady
 * takes two view models from the parent fragment and observes viewModel.steps; each emission goes
 * through loadChart to createBackground and drawChart. Saving runs saveEffect on the DataManager
 * executor, off the main thread. It then dismisses the sheet and notifies the parent's view
 * models, and re-enables the save button on the UI thread.
 */
package effect.addeffect

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.github.mikephil.charting.charts.ScatterChart
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.data.ScatterData
import com.github.mikephil.charting.data.ScatterDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.utils.ColorTemplate
import com.github.mikephil.charting.utils.Utils
import com.torronex.app.ui.common.view.TempColorPicker
import com.torronex.bean.Effect
import com.torronex.bean.EvsaRex
import com.torronex.myhue.R
import app.base2.BaseBottomSheetFragment
import app.chart.CustomCombinedChartRenderer
import app.color.ColorState
import app.databinding.ChartBindingBase
import app.dao.DataManager
import app.effect.ui.EffectListFragment
import app.mesh.AppUtils
import app.mesh.GsonHolder
import app.util.setOnSafeClickListener
import ui.fenviren.effect.EffectViewModel

class AddEffectFragment : BaseBottomSheetFragment<AddEffectViewModel>() {

    companion object

    private lateinit var binding: ChartBindingBase

    /**
     * These are two different EffectViewModel types, both taken from the parent fragment in
     * onViewReady. They stay null until then, which is why saveEffect calls them with safe calls.
     */
    private var listener: EffectViewModel? = null
    private var effectCallback: app.ui.effect.EffectViewModel? = null

    // Combined Charts
    private fun createBrightnessData(steps: List<EvsaRex>): LineData {
        // Each point gets its colour from buildColors and is plotted as one white line from the
        // buildEntries points; values are not drawn.
        val entries: ArrayList<Entry> = buildEntries(steps)
        val set1 = LineDataSet(entries, "This is y bill")
        val colors: ArrayList<Int> = buildColors(steps)
        set1.lineWidth = 2.5f
        set1.color = Color.WHITE
        set1.setCircleColors(colors)
        set1.setDrawCircles(false)
        set1.setDrawValues(false)
        set1.circleRadius = 15f

        val dataSets = ArrayList<ILineDataSet>()
        dataSets.add(set1)

        val d = LineData(set1)
        d.setValueTextSize(13f)
        d.setValueTextColor(Color.BLACK)
        return d
    }


    /**
     * Holds two fixed points, (0,0) and (100,50), whatever the steps are, drawn as circles of size
     * 50.
     */
    private fun createCandleData(): ScatterData {
        val d = ScatterData()
        val values = ArrayList<Entry>()

        values.add(Entry(0f, 0f))
        values.add(Entry(100f, 50f))


        val set = ScatterDataSet(values, "Candle DataSet")
        set.setColors(*ColorTemplate.VORDIPLOM_COLORS)
        set.setScatterShape(ScatterChart.ScatterShape.CIRCLE)
        set.scatterShapeSize = 50f
        set.setDrawValues(false)
        set.valueTextSize = 10f
        d.addDataSet(set)
        return d
    }

    /**
     * Colours are added only for lightMode 0 and 1, so the list can be shorter than steps. In mode
     * 0, brightness is scaled from 0..100 to 0..255 with integer math; for example, 40 becomes
     * 40*255/100 = 102.
     */
    private fun buildColors(steps: List<EvsaRex>): ArrayList<Int> {
        val colors = ArrayList<Int>()
        AppUtils.runSafely {
            steps.forEach { step ->
                when (step.lightMode) {
                    0 -> {
                        val color = ColorState(
                            step.h!!.toInt(),
                            step.s!!.toInt(),
                            step.brightness!!.toInt() * 255 / 100
                        ).toColorInt()
                        colors.add(color)
                    }

                    1 -> {
                        val color =
                            TempColorPicker.colorForTemperature(step.kTemp!!.toInt(), step.brightness!!.toInt())
                        colors.add(color)
                    }
                }
            }
        }
        return colors
    }

    private fun buildEntries(steps: List<EvsaRex>): ArrayList<Entry> {
        val values = ArrayList<Entry>()
        AppUtils.runSafely {
            // Spreads the steps evenly across the 0..100 x axis; 5 steps give a spacing of 25, so
            // x = 0, 25, 50, 75, 100. With a single step the float division gives Infinity, but
            // only that step's x of 0 is used.
            val step = 100f / (steps.size - 1)

            var x = 0f

            steps.forEach { item ->
                val value = Entry()
                value.x = x

                // Both modes map brightness 0..255 onto y 0..50, under the axis maximum of 60 set
                // in drawChart; for example, 102 gives 102*50/255 = 20.
                when (item.lightMode) {
                    0 -> {
                        value.y = item.brightness!!.toInt() * 50f / 255
                    }

                    1 -> {
                        value.y = item.brightness!!.toInt() * 50f / 255
                    }
                }

                // Keeps the source step attached to each chart entry.
                value.data = item
                values.add(value)
                x += step
            }
        }
        return values
    }

    // Gradient Background
    private fun createBackground(steps: List<EvsaRex>): Drawable {

        // This vertical fade, from transparent to black, is the upper layer of the LayerDrawable,
        // so it darkens the colour gradient towards the bottom.
        val bg1 = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(
                0x00FFFFFF,
                Color.BLACK
            )
        )

        // One colour per step at full strength: saturation colours at 255, temperature colours at
        // brightness 100. Steps in any other mode leave 0, which is transparent, at their index.
        val intColors = IntArray(steps.size)
        for ((index, step) in steps.withIndex()) {
            when (step.lightMode) {
                0 -> {
                    val color =
                        ColorState(step.h!!.toInt(), step.s!!.toInt(), 255).toColorInt()
                    intColors[index] = color
                }

                1 -> {
                    val color = TempColorPicker.colorForTemperature(step.kTemp!!.toInt(), 100)
                    intColors[index] = color
                }
            }
        }

        // GradientDrawable needs at least two colours, so a single step's colour is doubled. Empty
        // steps never reach here, because loadChart checks for them first.
        val gradient = GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT,
            if (intColors.size == 1) intArrayOf(intColors[0], intColors[0]) else intColors
        )
        // Both layers get the same 10dp radius so that their corners line up.
        bg1.cornerRadius = (Utils.convertDpToPixel(10f))

        gradient.cornerRadius = (Utils.convertDpToPixel(10f))
        return LayerDrawable(arrayOf(gradient, bg1))

    }

    override fun initViews() {


    }

    override fun getViewModelClass() = AddEffectViewModel::class.java

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DataBindingUtil.inflate<ChartBindingBase>(
            inflater,
            R.layout.fragment_common_add_effect,
            container,
            false
        )
        return binding.root
    }

    override fun setupArguments() {

    }

    /**
     * A missing or empty argument means add mode, and the view model stores null. Otherwise the
     * JSON is parsed into the Effect being edited.
     */
    override fun setupObservers() {
        AppUtils.runSafely {
            val data = arguments?.getString("EffectData")
            val effect: Effect? = if (data.isNullOrEmpty()) {
                viewModel.setEffect(null)
                null
            } else {
                val effect=GsonHolder.gson.fromJson(data, Effect::class.java)
                viewModel.setEffect(effect)
                effect
            }
            binding.lifecycleOwner = activity
            binding.setLoadingState(viewModel.sources)
            // Edit mode relabels the title and button and fills in the current name.
            if (effect!=null){
                binding.effectNameTv.text = getString(R.string.edit_effect)
                binding.btnSaveEffect.text = getString(R.string.edit_effect)
                binding.commonAddEffectNameEdt.setText(effect.name)
            }else{
                binding.effectNameTv.text = getString(R.string.add_new_effect)
                binding.btnSaveEffect.text = getString(R.string.create_effect)
            }


        }
    }

    override fun setupListeners() {
        binding.commonAddEffectNameEdt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            // Runs after every edit, and sets loadingState to true only while the name has a
            // non-blank character.
            override fun afterTextChanged(s: Editable?) {
                viewModel.loadingState.value =
                    !binding.commonAddEffectNameEdt.text.isNullOrBlank()
            }
        })
        binding.commonAddEffectAddActionBtn.setOnSafeClickListener {
            EffectListFragment().show(childFragmentManager,"ActionListFragment")
        }
        binding.btnSaveEffect.setOnClickListener { view -> onSaveClick(view) }
    }

    override fun onViewReady() {
        super.onViewReady()
        AppUtils.runSafely {
            // requireParentFragment throws if this sheet is not shown as a child fragment; the
            // call sits inside runSafely.
            setEffectCallback(ViewModelProvider(requireParentFragment())[app.ui.effect.EffectViewModel::class.java])
            setListener(ViewModelProvider(requireParentFragment())[EffectViewModel::class.java])
            // A null list becomes empty, which loadChart ignores.
            viewModel.steps.observe(viewLifecycleOwner) { loadChart(it ?: emptyList()) }
        }

    }

    private fun onSaveClick(view: View) {
        // The button is disabled before the background save so that a second tap cannot start a
        // second save. The finally block in saveEffect turns it back on.
        binding.btnSaveEffect.isEnabled = false
        DataManager.getInstance().executor.execute { saveEffect() }
    }

    private fun showAddFailure() {
        AppUtils.showLongToast(getString(R.string.add_effect_failure))
    }

    private fun enableAddButton() {
        binding.btnSaveEffect.isEnabled = true
    }

    /**
     * Runs on the executor thread, which is why the toasts and the button update are sent to the
     * UI thread. Both branches sort the steps first. A new effect is checked through the Boolean
     * that saveEffect returns. An existing effect is renamed and its steps are saved without a
     * result check.
     */
    private fun saveEffect() {
        try {
            var effect = viewModel.getEffect()
            if (effect == null) {
                effect = Effect()
                effect.name = binding.commonAddEffectNameEdt.text.toString()
                effect.isDefault = false
                val saved = DataManager.getInstance()
                    .saveEffect(effect, DataManager.getInstance().sortEffectSteps(viewModel.steps.value?: mutableListOf()))
                if (saved) {
                    dismiss()
                    listener?.reloadEffects()
                    effectCallback?.reload()
                } else {
                    Handler(Looper.getMainLooper()).post { showAddFailure() }
                }
            } else {
                effect.name = binding.commonAddEffectNameEdt.text.toString()
                DataManager.getInstance().saveEffectSteps(effect, DataManager.getInstance().sortEffectSteps(viewModel.steps.value?: mutableListOf()))
                dismiss()
                listener?.refreshEffects()
                effectCallback?.refresh()
            }
        } catch (ex: Exception) {
            // Any exception, including one from DataManager, is shown to the user as a toast with
            // its message.
            showToastOnUiThread(ex.message.toString())
        } finally {
            // Runs after success, failure or an exception. If activity is already null, the button
            // is left disabled.
            activity?.runOnUiThread { enableAddButton() }
        }
    }

    /**
     * Puts the line and scatter data on one chart and swaps in CustomCombinedChartRenderer. The
     * axes are fixed to x 0..100 and y 0..60 to match the ranges from buildEntries. Zero viewport
     * offsets let the plot cover the whole view, which lines it up with the gradient background.
     */
    private fun drawChart(steps: List<EvsaRex>) {
        binding.combinedChart.description = null
        val combinedData = CombinedData()
        combinedData.setData(createBrightnessData(steps))
        combinedData.setData(createCandleData())
        binding.combinedChart.data = combinedData
        binding.combinedChart.isAutoScaleMinMaxEnabled = false
        binding.combinedChart.setScaleEnabled(false)
        binding.combinedChart.renderer = CustomCombinedChartRenderer(
            binding.combinedChart,
            binding.combinedChart.animator,
            binding.combinedChart.viewPortHandler
        )
        binding.combinedChart.xAxis.mAxisMinimum = (0f)
        binding.combinedChart.xAxis.mAxisMaximum = (100f)
        binding.combinedChart.axisLeft.mAxisMinimum = (0f)
        binding.combinedChart.axisLeft.mAxisMaximum = 60f
        binding.combinedChart.axisRight.isEnabled = false
        binding.combinedChart.setVisibleXRange(0f, 100f)
        binding.combinedChart.setVisibleYRange(
            0f,
            60f,
            binding.combinedChart.axisLeft.axisDependency
        )
        binding.combinedChart.setViewPortOffsets(0f, 0f, 0f, 0f)
        binding.combinedChart.legend.isEnabled = false
        binding.combinedChart.invalidate()
    }

    /**
     * An empty list is skipped. Otherwise the duration shown is the last step's tmpTime, and
     * savingState is set to true only with more than two steps: 3 steps give true, 2 give false.
     */
    private fun loadChart(steps: List<EvsaRex>) {
        AppUtils.runSafely {
            if (steps.isNotEmpty()) {
                binding.tvDuration.text =
                    AppUtils.formatDuration(steps.last().tmpTime.toLong())
                viewModel.savingState
                    .setValue(steps.size > 2)

                // With touch turned off, the chart does not respond to gestures, whatever the drag
                // and scale settings below say.
                binding.combinedChart.setTouchEnabled(false)
                // enable scaling and dragging
                binding.combinedChart.setDragEnabled(true)
                binding.combinedChart.setScaleEnabled(true)

                // if disabled, scaling can be done on x- and y-axis separately
                binding.combinedChart.setPinchZoom(false)
                binding.combinedChart.xAxis.setDrawGridLines(false)
                binding.combinedChart.setDrawGridBackground(false)
                binding.combinedChart.xAxis.setDrawAxisLine(false)
                binding.combinedChart.axisLeft.setDrawAxisLine(false)
                binding.combinedChart.axisLeft.setDrawGridLines(false)
                binding.combinedChart.axisRight.setDrawAxisLine(false)
                binding.combinedChart.setMaxHighlightDistance(200f)
                binding.combinedChart.setExtraOffsets(.0f, .0f, .0f, .0f)

                binding.combinedChart.setBackgroundColor(Color.TRANSPARENT)
                binding.combinedChart.setDrawGridBackground(false)
                // The gradient is set before drawChart, so the chart is drawn over it.
                binding.combinedChart.background = createBackground(steps)
                drawChart(steps)
            }
        }
    }

    /**
     * Called from onViewReady with the parent fragment's view model; saveEffect later calls
     * refresh or reload on it.
     */
    fun setEffectCallback(effectCallback: app.ui.effect.EffectViewModel) {
        this.effectCallback = effectCallback
    }

    /**
     * Called from onViewReady; saveEffect uses this view model to reload or refresh the effect
     * list after saving.
     */
    fun setListener(listener: EffectViewModel) {
        this.listener = listener
    }

}
