// Stand-in for com.github.mikephil.charting.charts.CombinedChart (MPAndroidChart v3.1.0, JitPack only, not served).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The chart view the effect-editing binding holds; it draws nothing by itself. */
public class CombinedChart extends View {
    public CombinedChart(Context context) {
        super(context);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
