// Stand-in for github.chenupt.dragtoplayout.DragTopLayout (dragtoplayout 1.2.1, not served).
package github.chenupt.dragtoplayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A vertical layout holding the top panel over the content; no dragging. The collapse offset is
 * how much of the top panel stays shown when it is collapsed.
 */
public class DragTopLayout extends LinearLayout {
    private int collapseOffset;

    public DragTopLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public DragTopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public DragTopLayout setCollapseOffset(int px) {
        collapseOffset = px;
        requestLayout();
        return this;
    }
}
