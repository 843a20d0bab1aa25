// Stand-in for MPAndroidChart v3.1.0 (com.github.mikephil.charting, JitPack only, not served): only the members the app calls.
package com.github.mikephil.charting.renderer;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/** The indices of a data set that lie in view: min, and range entries after it. */
public class XBounds {
    public int min;
    public int max;
    public int range;

    public void set(Object chart, ILineDataSet dataSet) {
        min = 0;
        max = Math.max(0, dataSet.getEntryCount() - 1);
        range = max - min;
    }
}
