// Stand-in for com.gauravk.bubblenavigation.BubbleToggleView (bubblenavigation 1.0.7, not served).
package com.gauravk.bubblenavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewParent;
import android.widget.Button;

/** One navigation item: a plain button that shows its title (android:text) and is selected when active. */
public class BubbleToggleView extends Button {
    public BubbleToggleView(Context context) {
        super(context);
    }

    public BubbleToggleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Makes this the active item of its navigation view, as if the code had chosen it. */
    public void select() {
        ViewParent parent = getParent();
        if (parent instanceof BubbleNavigationConstraintView) {
            BubbleNavigationConstraintView nav = (BubbleNavigationConstraintView) parent;
            nav.setCurrentActiveItem(nav.indexOfItem(this));
        } else {
            setSelected(true);
        }
    }
}
