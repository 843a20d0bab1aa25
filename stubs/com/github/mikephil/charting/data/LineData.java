// Stand-in for MPAndroidChart v3.1.0 (com.github.mikephil.charting, JitPack only, not served): only the members the app calls.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LineData {
    private final List<ILineDataSet> mDataSets;
    private float mValueTextSize;
    private int mValueTextColor;

    public LineData(ILineDataSet... dataSets) { mDataSets = new ArrayList<>(Arrays.asList(dataSets)); }

    public List<ILineDataSet> getDataSets() { return mDataSets; }
    public void setValueTextSize(float size) { mValueTextSize = size; }
    public void setValueTextColor(int color) { mValueTextColor = color; }
}
