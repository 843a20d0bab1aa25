// Stand-in for com.github.mikephil.charting.charts.CombinedChart (MPAndroidChart v3.1.0, JitPack only, not served):
// only the members the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BubbleData;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.ScatterData;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.dataprovider.ScatterDataProvider;
import com.github.mikephil.charting.renderer.CombinedChartRenderer;
import com.github.mikephil.charting.renderer.DataRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * A chart of line and scatter data over fixed axes: the values map linearly from the axis ranges onto the view's
 * content rectangle, and the renderer draws them there. No touch gestures, no axis labels.
 */
public class CombinedChart extends View implements LineDataProvider, ScatterDataProvider, BarDataProvider {

    public enum DrawOrder { BAR, BUBBLE, LINE, CANDLE, SCATTER }

    private final ChartAnimator mAnimator = new ChartAnimator();
    private final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    private final Transformer mLeftTransformer = new Transformer(mViewPortHandler);
    private final Transformer mRightTransformer = new Transformer(mViewPortHandler);
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Legend mLegend = new Legend();
    private Description mDescription = new Description();
    private CombinedData mData;
    private DataRenderer mRenderer;
    private DrawOrder[] mDrawOrder = {DrawOrder.BAR, DrawOrder.BUBBLE, DrawOrder.LINE, DrawOrder.CANDLE, DrawOrder.SCATTER};
    private boolean mAutoScaleMinMaxEnabled = false;
    private boolean mScaleEnabled = true, mTouchEnabled = true, mDragEnabled = true, mPinchZoom = false;
    private boolean mDrawGridBackground = false;
    private float mMaxHighlightDistance = 500f;
    private float mOffsetLeft, mOffsetTop, mOffsetRight, mOffsetBottom;

    public CombinedChart(Context context) {
        super(context);
        mRenderer = new CombinedChartRenderer(this, mAnimator, mViewPortHandler);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRenderer = new CombinedChartRenderer(this, mAnimator, mViewPortHandler);
    }

    /**
     * Unlike MPAndroidChart, which recomputes the axis ranges from the data when data is set, this
     * stub leaves the axes as they were, so they stay at 0 to 0 unless the app sets them.
     */
    public void setData(CombinedData data) {
        mData = data;
        if (mRenderer instanceof CombinedChartRenderer) ((CombinedChartRenderer) mRenderer).createRenderers();
        invalidate();
    }

    public CombinedData getData() { return mData; }
    public void setDescription(Description description) { mDescription = description; }
    public Description getDescription() { return mDescription; }
    public void setAutoScaleMinMaxEnabled(boolean enabled) { mAutoScaleMinMaxEnabled = enabled; }
    public boolean isAutoScaleMinMaxEnabled() { return mAutoScaleMinMaxEnabled; }
    public void setScaleEnabled(boolean enabled) { mScaleEnabled = enabled; }
    public void setRenderer(DataRenderer renderer) { mRenderer = renderer; }
    public DataRenderer getRenderer() { return mRenderer; }
    public ChartAnimator getAnimator() { return mAnimator; }
    public ViewPortHandler getViewPortHandler() { return mViewPortHandler; }
    public XAxis getXAxis() { return mXAxis; }
    public YAxis getAxisLeft() { return mAxisLeft; }
    public YAxis getAxisRight() { return mAxisRight; }
    public Legend getLegend() { return mLegend; }
    public void setTouchEnabled(boolean enabled) { mTouchEnabled = enabled; }
    public void setDragEnabled(boolean enabled) { mDragEnabled = enabled; }
    public void setPinchZoom(boolean enabled) { mPinchZoom = enabled; }
    public void setDrawGridBackground(boolean enabled) { mDrawGridBackground = enabled; }
    public void setMaxHighlightDistance(float distance) { mMaxHighlightDistance = distance; }
    public DrawOrder[] getDrawOrder() { return mDrawOrder; }
    public void setDrawOrder(DrawOrder[] order) { mDrawOrder = order; }

    /** The x-axis shows the range from its minimum to its maximum, which these bounds may widen. */
    public void setVisibleXRange(float minXRange, float maxXRange) {
        // MPAndroidChart turns these ranges into zoom limits; this stub only raises the axis
        // maximum so the span is at least minXRange, and it ignores maxXRange.
        if (mXAxis.mAxisMaximum - mXAxis.mAxisMinimum < minXRange) mXAxis.mAxisMaximum = mXAxis.mAxisMinimum + minXRange;
    }

    /**
     * Does the same for the chosen y-axis, where MPAndroidChart would set y zoom limits instead.
     */
    public void setVisibleYRange(float minYRange, float maxYRange, YAxis.AxisDependency axis) {
        YAxis y = axis == YAxis.AxisDependency.LEFT ? mAxisLeft : mAxisRight;
        if (y.mAxisMaximum - y.mAxisMinimum < minYRange) y.mAxisMaximum = y.mAxisMinimum + minYRange;
    }

    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        mOffsetLeft = left; mOffsetTop = top; mOffsetRight = right; mOffsetBottom = bottom;
        mViewPortHandler.restrainViewPort(left, top, right, bottom);
    }

    /**
     * MPAndroidChart adds these to offsets it computes itself; here they replace the offsets,
     * exactly as setViewPortOffsets does.
     */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        setViewPortOffsets(left, top, right, bottom);
    }

    @Override public LineData getLineData() { return mData == null ? null : mData.getLineData(); }
    @Override public ScatterData getScatterData() { return mData == null ? null : mData.getScatterData(); }
    @Override public BarData getBarData() { return mData == null ? null : mData.getBarData(); }
    public BubbleData getBubbleData() { return mData == null ? null : mData.getBubbleData(); }
    public CandleData getCandleData() { return mData == null ? null : mData.getCandleData(); }

    @Override
    public Transformer getTransformer(YAxis.AxisDependency axis) {
        YAxis y = axis == YAxis.AxisDependency.RIGHT ? mAxisRight : mAxisLeft;
        Transformer t = axis == YAxis.AxisDependency.RIGHT ? mRightTransformer : mLeftTransformer;
        t.prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisMaximum - mXAxis.mAxisMinimum,
                y.mAxisMaximum - y.mAxisMinimum, y.mAxisMinimum);
        return t;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewPortHandler.setChartDimens(w, h);
        mViewPortHandler.restrainViewPort(mOffsetLeft, mOffsetTop, mOffsetRight, mOffsetBottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Only the data is drawn, whereas MPAndroidChart also draws the grid, axes, labels, legend
        // and description.
        if (mData == null || mRenderer == null) return;
        mRenderer.drawData(canvas);
    }
}
