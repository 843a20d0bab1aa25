/*
 * Binding for a device search screen with an input field, a find button, a result list, an empty
 * label, a loading panel with a progress bar, and a QR scan panel. Eight slots are mapped from the
 * root: slot 0 for the root and 1 to 7 for the ids listed below. Those views are passed to the
 * base constructor. No variables or observables are bound, and a rebind pass only clears the dirty
 * flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torronex.myhue.R;

public class DeviceSearchBinding extends SearchListBinding {

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.edtInput, 1);
        sViewsWithIds.put(R.id.btnFind, 2);
        sViewsWithIds.put(R.id.rvData, 3);
        sViewsWithIds.put(R.id.tvDataEmpty, 4);
        sViewsWithIds.put(R.id.layoutLoading, 5);
        sViewsWithIds.put(R.id.progressBar, 6);
        sViewsWithIds.put(R.id.btnScanQRCode, 7);
    }

    // views
    private final LinearLayout rootLayout;

    public DeviceSearchBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private DeviceSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base signature rather than slot order: 2 find button, 7 scan panel,
        // 1 input, 5 loading panel, 6 progress bar, 3 list, 4 empty label. Each cast throws if the
        // layout's view type changes.
        super(bindingComponent, root, 0,
                (com.rilixtech.materialfancybutton.MaterialFancyButton) bindings[2]
                , (android.widget.LinearLayout) bindings[7]
                , (com.libizo.CustomEditText) bindings[1]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.ProgressBar) bindings[6]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                , (android.widget.TextView) bindings[4]
        );
        // initialize components
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Resetting to 1 keeps one pending bit until the next pass.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        return false;
    }
}
