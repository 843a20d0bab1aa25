// Stand-in for MPAndroidChart v3.1.0 (com.github.mikephil.charting, JitPack only, not served): only the members the app calls.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;

public interface ILineDataSet {
    boolean isVisible();
    boolean isDrawCirclesEnabled();
    int getEntryCount();
    int getCircleHoleColor();
    YAxis.AxisDependency getAxisDependency();
    float getCircleRadius();
    Entry getEntryForIndex(int index);
    float getLineWidth();
    int getCircleColor(int index);
    /** The colour of the set. */
    int b0();
}
