// Stand-in for MPAndroidChart v3.1.0 (com.github.mikephil.charting, JitPack only, not served): only the members the app calls.
package com.github.mikephil.charting.data;

/** Held by CombinedData; the app never sets one, so it stays null there. */
public class CandleData {
}
