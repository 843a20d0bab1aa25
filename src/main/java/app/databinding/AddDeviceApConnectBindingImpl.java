/*
 * Binds a layout that has no data variables: the constructor resolves the root ScrollView and
 * eleven views through an id-to-slot table and passes them to the superclass. invalidateAll sets a
 * single dirty bit and requests a rebind. executeBindings only clears that bit. hasPendingBindings
 * reports whether the bit is still set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.torronex.myhue.R;
import com.libizo.CustomEditText;
import com.rilixtech.materialfancybutton.MaterialFancyButton;

public class AddDeviceApConnectBindingImpl extends app.databinding.EditFormBinding2 {
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final ScrollView mScrollView;

    public AddDeviceApConnectBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills 12 slots. Slot 0 is the root ScrollView, and slots 1 to 11 come from
        // the id table in the static block. Class loading fills that table before any constructor
        // runs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, (SparseIntArray) sViewsWithIds));
    }

    private AddDeviceApConnectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields, so onFieldChange is never reached through
        // a registration. The superclass takes the views by slot, so the casts must match the slot
        // numbers in the static block, not the order of its lines.
        super(bindingComponent, root, 0, (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[7], (TextView) bindings[6], (TextView) bindings[5], (MaterialFancyButton) bindings[1], (CustomEditText) bindings[10], (CustomEditText) bindings[8], (Spinner) bindings[11], (Spinner) bindings[9]);
        // All bits are set until invalidateAll below narrows the flags to the single bit 1.
        this.mDirtyFlags = -1;
        this.mScrollView = (ScrollView) bindings[0];
        this.mScrollView.setTag((Object) null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no LiveData or observable is registered under any local field.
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
            // Nothing is read from data, so a rebind only clears the flag. After that,
            // hasPendingBindings returns false until invalidateAll runs again.
            this.mDirtyFlags = 0;
        }
    }

    static {
        // Each put maps a view id to its slot in the array that mapBindings returns.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.btnConnect, 1);
        sViewsWithIds.put(R.id.adddevicescene__addap_connect_tittle, 2);
        sViewsWithIds.put(R.id.adddevicescene__addap_connect_type, 3);
        sViewsWithIds.put(R.id.adddevicescene__addap_connect_wifi_description, 4);
        sViewsWithIds.put(R.id.adddevicescene__addap_connect_wifi_description4, 5);
        sViewsWithIds.put(R.id.adddevicescene__addap_connect_wifi_description3, 6);
        sViewsWithIds.put(R.id.adddevicescene__addap_connect_wifi_description2, 7);
        sViewsWithIds.put(R.id.edtPassword, 8);
        sViewsWithIds.put(R.id.spnChooseWifi, 9);
        sViewsWithIds.put(R.id.edtDeviceName, 10);
        sViewsWithIds.put(R.id.spnChooseGroup, 11);
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // The layout declares no variables, so every id is refused with false.
        return false;
    }
}
