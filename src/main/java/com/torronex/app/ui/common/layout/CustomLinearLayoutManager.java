package com.torronex.app.ui.common.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CustomLinearLayoutManager extends LinearLayoutManager {

    public CustomLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        // Only position 0 is measured, and an empty adapter falls back to the default measure; its height is
        // passed on together with the full width from the spec.
        if (state.getItemCount() == 0) {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
            return;
        }
        final View view = recycler.getViewForPosition(0);
        view.measure(widthSpec, heightSpec);

        int maxWidth = View.MeasureSpec.getSize(widthSpec);
        int maxHeight = view.getMeasuredHeight();
        setMeasuredDimension(maxWidth, maxHeight);
    }
}
