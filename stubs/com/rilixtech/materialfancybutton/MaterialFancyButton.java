// Stand-in for com.rilixtech.materialfancybutton.MaterialFancyButton (rilixtech materialfancybutton 1.8.7, not served).
package com.rilixtech.materialfancybutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/** A plain button: the callers use only the View API; its text comes from android:text or setText. */
public class MaterialFancyButton extends Button {
    public MaterialFancyButton(Context context) {
        super(context);
    }

    public MaterialFancyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
