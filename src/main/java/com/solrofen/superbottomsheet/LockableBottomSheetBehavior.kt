/*
 * Wraps the Material bottom sheet behavior so that one flag decides whether the sheet reacts to
 * the user. While draggable is true, each override forwards to the base behavior unchanged. While
 * it is false, touch interception, touch handling, nested scroll start and pre-fling all answer
 * false. The nested scroll stop and pre-scroll callbacks also skip the base class, so the sheet
 * neither drags nor flings and gestures stay with its children.
 */
package com.solrofen.superbottomsheet

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

class LockableBottomSheetBehavior<V : View> : BottomSheetBehavior<V> {

    /**
     * Read by every override below; it starts true, so by default the sheet behaves like a plain
     * BottomSheetBehavior.
     */
    private var draggable = true

    constructor() : super()

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        directTargetChild: View,
        target: View,
        nestedScrollAxes: Int,
        type: Int
    ): Boolean {
        return if (draggable) {
            super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes, type)
        } else {
            false
        }
    }

    override fun onStopNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        target: View,
        type: Int
    ) {
        if (draggable) {
            super.onStopNestedScroll(coordinatorLayout, child, target, type)
        }
    }

    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {
        return if (draggable) {
            super.onInterceptTouchEvent(parent, child, event)
        } else {
            false
        }
    }

    override fun onTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {
        return if (draggable) {
            super.onTouchEvent(parent, child, event)
        } else {
            false
        }
    }

    override fun onNestedPreFling(
        coordinatorLayout:
        CoordinatorLayout, child: V, target: View, velocityX: Float, velocityY: Float
    ): Boolean {
        return if (draggable) {
            super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY)
        } else {
            false
        }
    }

    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int
    ) {
        // When locked, consumed is left untouched, so the nested scrolling child keeps the whole
        // dy for itself.
        if (draggable) {
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
        }
    }
}
