/*
 * Binds a layout with a RelativeLayout root and a single color picker. mapBindings fills a 2-slot
 * array, with the root in slot 0 and the picker, found by its id, in slot 1. The private
 * constructor casts both and schedules a first rebind. That rebind only clears the dirty flag,
 * since there are no variables or observed fields.
 */
package app.databinding;

import android.view.View;

public class ColorPickerBindingImpl extends ColorPickerBinding4  {

    private static final android.util.SparseIntArray sViewIds;
    static {
        sViewIds = new android.util.SparseIntArray();
        sViewIds.put(com.torronex.myhue.R.id.colorPicker, 1);
    }
    // views
    private final android.widget.RelativeLayout mboundView0;

    public ColorPickerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Two slots: the picker's id plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewIds));
    }
    private ColorPickerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast throws ClassCastException if the view carrying the picker's id is of another
        // type.
        super(bindingComponent, root, 0
            , (com.torronex.app.ui.common.view.TempColorPicker) bindings[1]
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
        // Schedules executeBindings, which only resets the flag.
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
