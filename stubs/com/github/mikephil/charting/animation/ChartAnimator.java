// Stand-in for MPAndroidChart v3.1.0 (com.github.mikephil.charting, JitPack only, not served): only the members the app calls.
package com.github.mikephil.charting.animation;

/** Animation phases of a chart; the stand-in does not animate, so both phases stay at 1. */
public class ChartAnimator {
    protected float mPhaseX = 1f;
    protected float mPhaseY = 1f;

    public float getPhaseX() { return mPhaseX; }
    public float getPhaseY() { return mPhaseY; }
    public void setPhaseY(float phase) { mPhaseY = phase; }
}
