// Stand-in for MPAndroidChart v3.1.0 (com.github.mikephil.charting, JitPack only, not served): only the members the app calls.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import java.util.ArrayList;
import java.util.List;

public class LineDataSet extends DataSet<Entry> implements ILineDataSet {
    private float mLineWidth = 2.5f;
    private List<Integer> mCircleColors = new ArrayList<>();
    private boolean mDrawCircles = true;
    private float mCircleRadius = 8f;
    private int mCircleHoleColor = Color.WHITE;

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
        mCircleColors.add(Color.rgb(140, 234, 255));
    }

    public float getLineWidth() { return mLineWidth; }
    /**
     * Stores the raw width; the library clamps it to 0–10 and converts dp to pixels.
     */
    public void setLineWidth(float width) { mLineWidth = width; }
    public void setCircleColors(List<Integer> colors) { mCircleColors = colors; }
    /**
     * Wraps the index round the list; the library does not.
     */
    public int getCircleColor(int index) { return mCircleColors.get(index % mCircleColors.size()); }
    public void setDrawCircles(boolean enabled) { mDrawCircles = enabled; }
    @Override public boolean isDrawCirclesEnabled() { return mDrawCircles; }
    @Override public float getCircleRadius() { return mCircleRadius; }
    public void setCircleRadius(float radius) { mCircleRadius = radius; }
    @Override public int getCircleHoleColor() { return mCircleHoleColor; }
    public void setCircleHoleColor(int color) { mCircleHoleColor = color; }

    /** The colour of the set (the line colour). */
    @Override public int b0() { return getColor(); }
}
