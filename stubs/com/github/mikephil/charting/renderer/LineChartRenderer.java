// Stand-in for MPAndroidChart v3.1.0 (com.github.mikephil.charting, JitPack only, not served): only the members the app calls.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Draws each visible line data set as a polyline, then its circles. */
public class LineChartRenderer extends DataRenderer {
    protected LineDataProvider mChart;
    protected Paint mCirclePaintInner;
    protected XBounds mXBounds = new XBounds();

    public LineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        mCirclePaintInner = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCirclePaintInner.setStyle(Paint.Style.FILL);
    }

    @Override
    public void drawData(Canvas c) {
        if (mChart.getLineData() == null) return;
        for (ILineDataSet set : mChart.getLineData().getDataSets()) {
            if (!set.isVisible() || set.getEntryCount() < 2) continue;
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            mRenderPaint.setStyle(Paint.Style.STROKE);
            mRenderPaint.setStrokeWidth(set.getLineWidth());
            mRenderPaint.setColor(set.b0());
            float[] pts = new float[4];
            // Always draws straight segments; the library also draws cubic, stepped and horizontal
            // bezier modes and scales by the X animation phase.
            for (int i = 0; i + 1 < set.getEntryCount(); i++) {
                Entry a = set.getEntryForIndex(i), b = set.getEntryForIndex(i + 1);
                pts[0] = a.getX(); pts[1] = a.getY() * mAnimator.getPhaseY();
                pts[2] = b.getX(); pts[3] = b.getY() * mAnimator.getPhaseY();
                trans.pointValuesToPixel(pts);
                c.drawLine(pts[0], pts[1], pts[2], pts[3], mRenderPaint);
            }
        }
        mRenderPaint.setStyle(Paint.Style.FILL);
        // Circles follow the lines here; in the library the chart draws them later through
        // drawExtras.
        drawCircles(c);
    }

    protected void drawCircles(Canvas c) {
        mRenderPaint.setStyle(Paint.Style.FILL);
        float[] pt = new float[2];
        for (ILineDataSet set : mChart.getLineData().getDataSets()) {
            if (!set.isVisible() || !set.isDrawCirclesEnabled() || set.getEntryCount() == 0) continue;
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            // Bounds span every entry; the library limits them to the visible X range.
            mXBounds.set(mChart, set);
            for (int j = mXBounds.min; j <= mXBounds.range + mXBounds.min; j++) {
                Entry e = set.getEntryForIndex(j);
                if (e == null) break;
                pt[0] = e.getX();
                pt[1] = e.getY() * mAnimator.getPhaseY();
                trans.pointValuesToPixel(pt);
                mRenderPaint.setColor(set.getCircleColor(j));
                c.drawCircle(pt[0], pt[1], set.getCircleRadius(), mRenderPaint);
                mCirclePaintInner.setColor(set.getCircleHoleColor());
                c.drawCircle(pt[0], pt[1], set.getCircleRadius() / 2f, mCirclePaintInner);
            }
        }
    }
}
