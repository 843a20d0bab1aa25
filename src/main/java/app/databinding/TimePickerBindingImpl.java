/*
 * Binds a FrameLayout root holding a time picker and a save button. The table gives the picker
 * slot 1 and the button slot 2, and mapBindings fills a 3-slot array with the root in slot 0. The
 * private constructor passes the button first to match the parent. No variables or observed fields
 * exist, so the rest only tracks whether the first rebind has run.
 */
package app.databinding;

import android.view.View;

public class TimePickerBindingImpl extends TimePickerBinding  {

    private static final android.util.SparseIntArray sViewIds;
    static {
        sViewIds = new android.util.SparseIntArray();
        sViewIds.put(com.torronex.myhue.R.id.timePicker, 1);
        sViewIds.put(com.torronex.myhue.R.id.btnSave, 2);
    }
    // views
    private final android.widget.FrameLayout mboundView0;

    public TimePickerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots: two mapped ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewIds));
    }
    private TimePickerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 (the button) goes first and slot 1 (the picker) second, following the parent's
        // parameter order rather than the table's.
        super(bindingComponent, root, 0
            , (com.rilixtech.materialfancybutton.MaterialFancyButton) bindings[2]
            , (android.widget.TimePicker) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts the first rebind; hasPendingBindings reports true until it completes.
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
            // Only clears the flag, because the layout has no variables to apply.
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
