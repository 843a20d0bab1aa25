/*
 * Binds the color-type navigation layout. A static id table tells mapBindings which slot of a
 * five-slot view array each child goes into, and the private constructor casts those slots into
 * the base-class fields. A single dirty flag tracks whether a binding pass is pending. The layout
 * has no variables or observed fields, so executeBindings only clears that flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.gauravk.bubblenavigation.BubbleNavigationConstraintView;
import com.gauravk.bubblenavigation.BubbleToggleView;
import com.torronex.myhue.R;

public class ColorTypeNavBinding extends ColorTypeNavBaseBinding  {

    /**
     * Maps each child view id to its array slot; slot 0 is kept for the root view, so the ids
     * start at 1.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.tvGroupName, 1);
        viewIds.put(R.id.bbColorType, 2);
        viewIds.put(R.id.bbtHsv, 3);
        viewIds.put(R.id.bbtTemp, 4);
    }

    private long dirtyFlags = -1L;

    private final LinearLayout rootLayout;

    public ColorTypeNavBinding(androidx.databinding.DataBindingComponent component, View view) {
        // The array size 5 is the root plus the four mapped children; the public constructor
        // delegates so the mapped array can feed the super call.
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, null, viewIds));
    }

    private ColorTypeNavBinding(androidx.databinding.DataBindingComponent component, View view, Object[] varArgs) {
        // A local field count of 0 means no observable values are watched, which is why
        // onFieldChange always returns false.
        super(component, view, 0
                , (BubbleNavigationConstraintView) varArgs[2]
                , (BubbleToggleView) varArgs[3]
                , (BubbleToggleView) varArgs[4]
                , (TextView) varArgs[1]
        );

        rootLayout = (LinearLayout) varArgs[0];
        // Clears the root's binding tag once the root has been mapped.
        rootLayout.setTag(null);

        // Stores this binding on the root view so it can be fetched back from that view later.
        setRootTag(view);

        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // 1L is the only flag this layout uses; any nonzero value keeps hasPendingBindings
            // true until executeBindings resets it to 0.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        return false;
    }
}
