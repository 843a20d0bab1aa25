/*
 * Binds a layout whose root is a ConstraintLayout holding one FragmentContainerView, and observes
 * no data. The public constructor has mapBindings fill a two-slot array: slot 0 with the root and
 * slot 1 with the view whose id sViewsWithIds maps to 1. The private constructor hands slot 1 to
 * FragmentHostBinding and keeps slot 0. The only state is dirtyFlags, which invalidateAll() sets,
 * hasPendingBindings() reads and executeBindings() clears, each under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.fragment.app.FragmentContainerView;

import com.torronex.myhue.R;

public class AdvancedHostBinding extends FragmentHostBinding  {

    /**
     * Maps each view id that needs a field to its slot in the mapBindings array. Slot 0 is read as
     * the root, so the ids start at 1.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragment_advanced_host_fragment, 1);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // pending rebind flags
    private long dirtyFlags = -1L;

    public AdvancedHostBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private AdvancedHostBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FragmentContainerView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared once mapBindings has read it, and setRootTag(root) then lets
        // this binding be looked up from the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // After this, hasPendingBindings() returns true until executeBindings() resets the flags to 0.
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the single invalidate-all bit. Any nonzero value counts as pending.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observable field is registered, so no outside change can mark
        // this binding dirty.
        return false;
    }


    @Override
    protected void executeBindings() {
       synchronized(this) {
           this.dirtyFlags = 0;
       }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        return false;
    }
}
