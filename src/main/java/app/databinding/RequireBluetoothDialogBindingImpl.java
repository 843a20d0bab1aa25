/*
 * Binds the Bluetooth prompt dialog: a LinearLayoutCompat root and one settings button found by
 * its id. mapBindings fills a 2-slot array with the root in slot 0 and the button in slot 1. The
 * private constructor casts both, hands the button to the parent and schedules a first rebind.
 * With no variables or observed fields, the class only tracks whether that rebind is still
 * pending.
 */
package app.databinding;

import android.view.View;

public class RequireBluetoothDialogBindingImpl extends RequireBluetoothDialogBinding  {

    private static final android.util.SparseIntArray sViewIds;
    static {
        sViewIds = new android.util.SparseIntArray();
        sViewIds.put(com.torronex.myhue.R.id.btnGoSetting, 1);
    }
    // views
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

    public RequireBluetoothDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Two slots: the button's id plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewIds));
    }
    private RequireBluetoothDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.rilixtech.materialfancybutton.MaterialFancyButton) bindings[1]
            );
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings rather than calling it directly.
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
            // Clearing the flag is the entire rebind here.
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
