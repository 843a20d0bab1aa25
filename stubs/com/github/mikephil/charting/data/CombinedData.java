// Stand-in for MPAndroidChart v3.1.0 (com.github.mikephil.charting, JitPack only, not served): only the members the app calls.
package com.github.mikephil.charting.data;

/** Line and scatter data drawn together; each setData replaces only the data of its own kind. */
public class CombinedData {
    private LineData mLineData;
    private ScatterData mScatterData;

    public void setData(LineData data) { mLineData = data; }
    public void setData(ScatterData data) { mScatterData = data; }
    public LineData getLineData() { return mLineData; }
    public ScatterData getScatterData() { return mScatterData; }
    public BarData getBarData() { return null; }
    public BubbleData getBubbleData() { return null; }
    public CandleData getCandleData() { return null; }
}
