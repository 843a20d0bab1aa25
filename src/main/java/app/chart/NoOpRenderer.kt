/*
 * A scatter renderer whose override of b has an empty body, so calls to b draw nothing; every
 * other behaviour comes from ScatterChartRenderer.
 */
package app.chart

import android.graphics.Canvas
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.interfaces.dataprovider.ScatterDataProvider
import com.github.mikephil.charting.renderer.ScatterChartRenderer
import com.github.mikephil.charting.utils.ViewPortHandler

public class NoOpRenderer(
    chart: ScatterDataProvider,
    animator: ChartAnimator,
    viewPortHandler: ViewPortHandler
) : ScatterChartRenderer(chart, animator, viewPortHandler) {

    override fun b(canvas: Canvas) {
        // do nothing
    }
}
