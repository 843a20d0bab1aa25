/*
 * Binds a row whose LinearLayout root holds a name text and a check icon. mapBindings fills a
 * 3-slot array: the root goes in slot 0, the name in slot 1 and the icon in slot 2. The private
 * constructor casts them in the parent's order, icon first. Since the row has no variables, the
 * dirty flag only records whether the first scheduled rebind has run.
 */
package app.databinding;

import android.view.View;

public class CheckableItemBindingImpl extends CheckableItemBinding  {

    private static final android.util.SparseIntArray sViewIds;
    static {
        sViewIds = new android.util.SparseIntArray();
        sViewIds.put(com.torronex.myhue.R.id.tvName, 1);
        sViewIds.put(com.torronex.myhue.R.id.ivCheck, 2);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    public CheckableItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The size 3 covers the two mapped ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewIds));
    }
    private CheckableItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Requests the initial rebind; until it runs, hasPendingBindings returns true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the pending state, because there are no values to bind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Returns false for every id because no variables exist to set.
        return false;
    }
}
