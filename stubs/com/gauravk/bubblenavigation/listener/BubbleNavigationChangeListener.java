// Stand-in for com.gauravk.bubblenavigation.listener.BubbleNavigationChangeListener (bubblenavigation 1.0.7, not served).
package com.gauravk.bubblenavigation.listener;

import android.view.View;

/** Told which item became active; fromUser is false when the code set it. */
public interface BubbleNavigationChangeListener {
    void onNavigationChanged(View view, int position, boolean fromUser);
}
