/*
 * Binds a list screen whose LinearLayout root holds a RecyclerView, a no-data text and an add
 * button. The table gives them slots 1, 2 and 3, and mapBindings fills a 4-slot array with the
 * root in slot 0. The private constructor passes slot 3 first, then 1, then 2, matching the
 * parent's parameter order. No variables or observed fields exist, so the rest only tracks a
 * pending first rebind.
 */
package app.databinding;

import android.view.View;

public class DeviceListBindingImpl extends ListBaseBinding  {

    private static final android.util.SparseIntArray sViewIds;
    static {
        sViewIds = new android.util.SparseIntArray();
        sViewIds.put(com.torronex.myhue.R.id.rvData, 1);
        sViewIds.put(com.torronex.myhue.R.id.tvNoData, 2);
        sViewIds.put(com.torronex.myhue.R.id.btnAdd, 3);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    public DeviceListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots: three mapped ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewIds));
    }
    private DeviceListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order is add button, list, then empty-state text. Slots 2 and 3 are both
        // TextViews, so swapping them would not fail at the cast; it would quietly exchange the
        // button and the no-data text.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Asks for the first rebind to be scheduled; the flag stays nonzero until then.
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
            // Clearing the flag is all a rebind does here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        return false;
    }
}
