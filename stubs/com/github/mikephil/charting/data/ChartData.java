// Stand-in for MPAndroidChart v3.1.0 (com.github.mikephil.charting, JitPack only, not served): only the members the app calls.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class ChartData<T extends DataSet<Entry>> {
    protected List<T> mDataSets;
    protected float mValueTextSize;
    protected int mValueTextColor;

    @SafeVarargs
    public ChartData(T... dataSets) { mDataSets = new ArrayList<>(Arrays.asList(dataSets)); }

    public List<T> getDataSets() { return mDataSets; }
    public void addDataSet(T d) { mDataSets.add(d); }
    public void setValueTextSize(float size) { mValueTextSize = size; for (T d : mDataSets) d.setValueTextSize(size); }
    /**
     * Only stores the colour, whereas MPAndroidChart passes it on to every data set, as
     * setValueTextSize does here.
     */
    public void setValueTextColor(int color) { mValueTextColor = color; }
    public int getDataSetCount() { return mDataSets.size(); }

    public float getXMin() { float m = Float.MAX_VALUE; for (T d : mDataSets) if (d.getEntryCount() > 0) m = Math.min(m, d.getXMin()); return m; }
    public float getXMax() { float m = -Float.MAX_VALUE; for (T d : mDataSets) if (d.getEntryCount() > 0) m = Math.max(m, d.getXMax()); return m; }
    public float getYMin() { float m = Float.MAX_VALUE; for (T d : mDataSets) if (d.getEntryCount() > 0) m = Math.min(m, d.getYMin()); return m; }
    public float getYMax() { float m = -Float.MAX_VALUE; for (T d : mDataSets) if (d.getEntryCount() > 0) m = Math.max(m, d.getYMax()); return m; }
}
