// Stand-in for com.gauravk.bubblenavigation.BubbleNavigationConstraintView (bubblenavigation 1.0.7, not served).
package com.gauravk.bubblenavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gauravk.bubblenavigation.listener.BubbleNavigationChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A bar of BubbleToggleView items; exactly one is active (selected). A tap makes the tapped item
 * active and tells the listener with fromUser true; setCurrentActiveItem tells it with false.
 */
public class BubbleNavigationConstraintView extends ConstraintLayout {
    private final List<BubbleToggleView> items = new ArrayList<>();
    private BubbleNavigationChangeListener listener;
    private int currentActiveIndex = 0;

    public BubbleNavigationConstraintView(Context context) {
        super(context);
    }

    public BubbleNavigationConstraintView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        items.clear();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof BubbleToggleView) {
                final BubbleToggleView item = (BubbleToggleView) child;
                items.add(item);
                item.setOnClickListener(v -> activate(items.indexOf(item), true));
            }
        }
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setSelected(i == currentActiveIndex);
        }
    }

    public void setNavigationChangeListener(BubbleNavigationChangeListener listener) {
        this.listener = listener;
    }

    public void setCurrentActiveItem(int position) {
        activate(position, false);
    }

    int indexOfItem(BubbleToggleView item) {
        return items.indexOf(item);
    }

    private void activate(int position, boolean fromUser) {
        if (position < 0 || position >= items.size()) {
            return;
        }
        currentActiveIndex = position;
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setSelected(i == position);
        }
        if (listener != null) {
            // The library's BubbleNavigationChangeListener is told only the view and the position;
            // the third argument, fromUser (true for a tap, false from setCurrentActiveItem),
            // exists only in this stub.
            listener.onNavigationChanged(items.get(position), position, fromUser);
        }
    }
}
