// Stand-in for MPAndroidChart v3.1.0 (com.github.mikephil.charting, JitPack only, not served): only the members the app calls.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
    private String text = "Description Label";

    public void setText(String text) { this.text = text; }
    public String getText() { return text; }
}
