/*
 * Resolves a radio group, its three radio buttons, a save button and the root FrameLayout through
 * a static id-to-slot table, then hands them to the superclass. The dirty flag starts at 1 from
 * invalidateAll. It drops to 0 once the first pass runs, which is all that hasPendingBindings
 * reports.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingComponent;

import com.torronex.myhue.R;
import com.rilixtech.materialfancybutton.MaterialFancyButton;

/**
 * Binding with no variables or observed fields. A rebind only clears the single dirty flag set by
 * invalidateAll.
 */
public class DeviceStatusBindingImpl extends app.databinding.RadioGroupBinding {
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final FrameLayout mRootFrame;

    public DeviceStatusBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots are filled: slot 0 is the root FrameLayout and slots 1 to 5 come from the
        // static id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, (SparseIntArray) sViewsWithIds));
    }

    private DeviceStatusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes views by slot in its own parameter order, so the button in slot 5
        // comes first. The 0 means no local fields are observed.
        super(bindingComponent, root, 0, (MaterialFancyButton) bindings[5], (RadioButton) bindings[2], (RadioButton) bindings[4], (RadioButton) bindings[3], (RadioGroup) bindings[1]);
        // Starts with every bit set; invalidateAll narrows it to 1 right after.
        this.mDirtyFlags = -1;
        this.mRootFrame = (FrameLayout) bindings[0];
        this.mRootFrame.setTag((Object) null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so any field change is declined and no rebind follows.
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole pass, so hasPendingBindings turns false.
            this.mDirtyFlags = 0;
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.rgStatus, 1);
        sViewsWithIds.put(R.id.rbNoChange, 2);
        sViewsWithIds.put(R.id.rbTurnOn, 3);
        sViewsWithIds.put(R.id.rbTurnOff, 4);
        sViewsWithIds.put(R.id.btnSave, 5);
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // There are no variables, so every id is refused with false.
        return false;
    }
}
