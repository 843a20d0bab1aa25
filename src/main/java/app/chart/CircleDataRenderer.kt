/*
 * Draws a stroked circle outline over each visible entry of every line data set, after the
 * library's own circle drawing has finished. Each entry's value is scaled by the animation's Y
 * phase and turned into pixels in one reused two-element buffer. Points past the right edge end
 * the set, and points outside the left edge or the vertical bounds are skipped. The STROKE style
 * is left set on the shared render paint.
 */
package app.chart

import android.graphics.Canvas
import android.graphics.Paint
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider
import com.github.mikephil.charting.renderer.LineChartRenderer
import com.github.mikephil.charting.utils.ViewPortHandler

public class CircleDataRenderer(
    chart: LineDataProvider,
    animator: ChartAnimator,
    viewPortHandler: ViewPortHandler
) : LineChartRenderer(chart, animator, viewPortHandler) {

    /**
     * Reused for every point so drawing needs no allocation; pointValuesToPixel overwrites it in
     * place.
     */
    private var pointBuffer = FloatArray(2)

    override fun drawCircles(canvas: Canvas) {
        super.drawCircles(canvas)

        mRenderPaint.style = Paint.Style.STROKE

        var phaseY = mAnimator.phaseY

        pointBuffer[0] = 0f
        pointBuffer[1] = 0f

        var dataSets = mChart.lineData.dataSets

        for (dataSet in dataSets) {
            if (!dataSet.isVisible || !dataSet.isDrawCirclesEnabled
                || dataSet.entryCount == 0
            ) continue
            mCirclePaintInner.color = dataSet.circleHoleColor
            mRenderPaint.color = dataSet.b0()


            val trans = mChart.getTransformer(dataSet.axisDependency)

            mXBounds[mChart] = dataSet

            val circleRadius = dataSet.circleRadius

            // The upper limit is inclusive; for example, min 3 and range 4 visit indices 3 to 7.
            for (j in mXBounds.min..mXBounds.range + mXBounds.min) {
                var e = dataSet.getEntryForIndex(j) ?: break
                pointBuffer[0] = e.x
                // With phaseY 0.5, an entry at y 10 is placed at 5 before the transform.
                pointBuffer[1] = e.y * phaseY
                trans.pointValuesToPixel(pointBuffer)

                // This ends the whole set rather than skipping one point, because the loop takes
                // later entries as lying further right.
                if (!mViewPortHandler.isInBoundsRight(pointBuffer[0])) break

                if (!mViewPortHandler.isInBoundsLeft(pointBuffer[0])
                    || !mViewPortHandler.isInBoundsY(pointBuffer[1])
                ) continue

                canvas.drawCircle(pointBuffer[0], pointBuffer[1], circleRadius, mRenderPaint)
            }
        }
    }
}
