/*
 * Finds the edit-share-group row's views under the root with mapBindings and tracks one dirty
 * flag. invalidateAll sets the flag and executeBindings clears it. With no variables or observed
 * fields, a rebind does nothing but clear the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torronex.myhue.R;

/**
 * Binds one row of the edit-share-group list: the clickable row, the group name and the share
 * check box. No expressions.
 */
public class LayoutItemEditShareGroupForUserBinding extends ViewDataBinding  {

    /**
     * Maps the two child view ids to binding slots 1 and 2. Slot 0 is the root row, so it needs no
     * id entry.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.groupName, 1);
        sViewsWithIds.put(R.id.shareCheckBox, 2);
    }
    // views
    @NonNull
    public final LinearLayout clickArea;
    @NonNull
    public final TextView groupName;
    @NonNull
    public final CheckBox shareCheckBox;

    public LayoutItemEditShareGroupForUserBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Looks up three slots under root, with no included layouts, and passes the array to the
        // private constructor that casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private LayoutItemEditShareGroupForUserBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.clickArea = (LinearLayout) bindings[0];
        this.clickArea.setTag(null);
        this.groupName = (TextView) bindings[1];
        this.shareCheckBox = (CheckBox) bindings[2];
        // Tags the root with this binding before the first rebind is requested.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only dirty bit this binding uses, since it has no variables or
                // fields.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Rejects every variableId, because the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes 0 local fields, so no observed field can report a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so the pass only clears the flag and hasPendingBindings then
            // returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
