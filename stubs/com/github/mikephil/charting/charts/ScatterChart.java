// Stand-in for MPAndroidChart v3.1.0 (com.github.mikephil.charting, JitPack only, not served): only the members the app calls.
package com.github.mikephil.charting.charts;

public class ScatterChart {
    public enum ScatterShape { SQUARE, CIRCLE, TRIANGLE, CROSS, X, CHEVRON_UP, CHEVRON_DOWN }
}
