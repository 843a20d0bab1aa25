/*
 * Binds a layout with a date picker, a time picker and a save button to the parent
 * DateTimePickerBinding. The ids go to slots 1 to 3 and the root to slot 0. The constructor casts
 * the slots and passes them in the parent's parameter order. There are no variables, so apart from
 * the dirty flag, which invalidateAll sets and executeBindings clears, the methods return fixed
 * answers.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torronex.myhue.R;

/**
 * Binds the sharing time-pick layout: a date picker, a time picker and the save button. No expressions.
 */
public class FragmentPickTimeForSharingUserBinding extends DateTimePickerBinding  {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.datePicker, 1);
        sViewsWithIds.put(R.id.timePicker, 2);
        sViewsWithIds.put(R.id.btnSave, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentPickTimeForSharingUserBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus the three registered ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private FragmentPickTimeForSharingUserBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent order is button, date picker, time picker, so slot 3 (btnSave) is passed
        // first and slots 1 and 2 follow.
        super(bindingComponent, root, 0
            , (com.rilixtech.materialfancybutton.MaterialFancyButton) bindings[3]
            , (android.widget.DatePicker) bindings[1]
            , (android.widget.TimePicker) bindings[2]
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
        requestRebind();
    }

    /**
     * True while mDirtyFlags is nonzero: from construction, when invalidateAll sets it to 1, until
     * executeBindings resets it to 0.
     */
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
}
