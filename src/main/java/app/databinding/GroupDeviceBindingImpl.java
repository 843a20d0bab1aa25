/*
 * Binds a RelativeLayout root holding a title, a group spinner and a device spinner. The table
 * puts the title in slot 1, the group spinner in slot 2 and the device spinner in slot 3.
 * mapBindings fills a 4-slot array with the root in slot 0, and the private constructor passes
 * slots 3, 2, 1 to match the parent's order: device, group, title. There are no variables, so the
 * dirty flag only marks the first rebind.
 */
package app.databinding;

import android.view.View;

public class GroupDeviceBindingImpl extends GroupDeviceBinding  {

    private static final android.util.SparseIntArray sViewIds;
    static {
        sViewIds = new android.util.SparseIntArray();
        sViewIds.put(com.torronex.myhue.R.id.tvTitle, 1);
        sViewIds.put(com.torronex.myhue.R.id.spnGroup, 2);
        sViewIds.put(com.torronex.myhue.R.id.spnDevice, 3);
    }
    // views
    private final android.widget.RelativeLayout mboundView0;

    public GroupDeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots: three ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewIds));
    }
    private GroupDeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Both spinners share a type, so swapping slots 2 and 3 would still compile and run but
        // would exchange the group and device spinners.
        super(bindingComponent, root, 0
            , (android.widget.Spinner) bindings[3]
            , (android.widget.Spinner) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules the first rebind, which only resets the flag.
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
