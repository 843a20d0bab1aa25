/*
 * Rebuilds the combined chart's renderer list by walking the chart's draw order, so the list's
 * order follows drawOrder. Bar data gets the stock BarChartRenderer, line data gets
 * CircleDataRenderer and scatter data gets NoOpRenderer. Bubble and candle entries add nothing.
 */
package app.chart

import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.renderer.BarChartRenderer
import com.github.mikephil.charting.renderer.CombinedChartRenderer
import com.github.mikephil.charting.utils.ViewPortHandler

public class CustomCombinedChartRenderer(
    chart: CombinedChart,
    animator: ChartAnimator,
    viewPortHandler: ViewPortHandler
) : CombinedChartRenderer(chart, animator, viewPortHandler) {

    override fun createRenderers() {
        // Clearing first means repeated calls do not stack duplicate renderers.
        mRenderers.clear()
        // mChart is read through get(), which can return null; in that case the method returns and
        // leaves the list empty.
        var chart = mChart.get() as CombinedChart? ?: return
        for (order in chart.drawOrder) {
            when (order) {
                CombinedChart.DrawOrder.BAR -> {
                    // A renderer is added only when the chart actually holds that kind of data.
                    if (chart.barData != null) {
                        mRenderers.add(BarChartRenderer(chart, mAnimator, mViewPortHandler))
                    }
                }
                CombinedChart.DrawOrder.BUBBLE -> {
                    // bubble data gets no renderer
                    chart.bubbleData
                }
                CombinedChart.DrawOrder.LINE -> {
                    if (chart.lineData != null) {
                        mRenderers.add(
                            CircleDataRenderer(
                                chart,
                                mAnimator,
                                mViewPortHandler
                            )
                        )
                    }
                }
                CombinedChart.DrawOrder.CANDLE -> {
                    // candle data gets no renderer
                    chart.candleData
                }
                CombinedChart.DrawOrder.SCATTER -> {
                    if (chart.scatterData != null) {
                        mRenderers.add(NoOpRenderer(chart, mAnimator, mViewPortHandler))
                    }
                }
            }
        }
    }
}
