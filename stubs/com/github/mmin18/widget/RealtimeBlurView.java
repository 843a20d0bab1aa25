// Stand-in for com.github.mmin18.widget.RealtimeBlurView (realtimeblurview 1.2.1, not served).
package com.github.mmin18.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A plain view behind dialog content: it draws only its background, no blur. */
public class RealtimeBlurView extends View {
    public RealtimeBlurView(Context context) {
        super(context);
    }

    public RealtimeBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
