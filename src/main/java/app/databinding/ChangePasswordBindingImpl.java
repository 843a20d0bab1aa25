/*
 * Finds the password form's views in the root view tree and passes them to the parent binding. The
 * static table gives the old, new and confirm inputs slots 1 to 3 and the button slot 4.
 * mapBindings fills a 5-slot array with the LinearLayout root in slot 0, and the private
 * constructor casts each slot. With no variables or observed fields, the rest of the class only
 * tracks whether the initial rebind is pending.
 */
package app.databinding;

import android.view.View;

public class ChangePasswordBindingImpl extends ChangePasswordBinding2  {

    private static final android.util.SparseIntArray sViewIds;
    static {
        sViewIds = new android.util.SparseIntArray();
        sViewIds.put(com.torronex.myhue.R.id.edtOldPassword, 1);
        sViewIds.put(com.torronex.myhue.R.id.edtNewPassword, 2);
        sViewIds.put(com.torronex.myhue.R.id.edtConfirmNewPassword, 3);
        sViewIds.put(com.torronex.myhue.R.id.btnChangePassword, 4);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    public ChangePasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots: four mapped ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewIds));
    }
    private ChangePasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's parameters run button, confirm, new, old, so the slots are passed in
        // reverse: 4, 3, 2, 1. The three inputs share a type, so a misordered slot would still
        // compile and would swap the inputs.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (com.libizo.CustomEditText) bindings[3]
            , (com.libizo.CustomEditText) bindings[2]
            , (com.libizo.CustomEditText) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first rebind; hasPendingBindings stays true until it runs.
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
            // Resetting the flag is the entire rebind; nothing is written to the views.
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
