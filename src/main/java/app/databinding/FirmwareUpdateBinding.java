/*
 * Binding for a firmware update screen with a device name, a spinner-style progress view, a status
 * label and an update button. The constructor resolves five slots by id, hands slots 1 to 4 to the
 * base constructor and sets one dirty bit. The rebind pass only clears that bit, since the layout
 * binds no variables or observables. Text, progress and button state are left to callers using the
 * exposed views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FirmwareUpdateBinding extends LoadingButtonBinding {

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.torronex.myhue.R.id.tvDeviceName, 1);
        sViewsWithIds.put(com.torronex.myhue.R.id.spkProgress, 2);
        sViewsWithIds.put(com.torronex.myhue.R.id.tvStatus, 3);
        sViewsWithIds.put(com.torronex.myhue.R.id.btnUpdateFirmware, 4);
    }

    // views
    private final LinearLayout rootLayout;

    public FirmwareUpdateBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private FirmwareUpdateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order: slot 4 update button, 2 progress view, 1 device name, 3 status.
        super(bindingComponent, root, 0,
                (com.rilixtech.materialfancybutton.MaterialFancyButton) bindings[4]
                , (com.github.ybq.android.spinkit.SpinKitView) bindings[2]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[3]
        );
        // initialize components
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's own tag is cleared after mapping, and setRootTag then links the root view
        // back to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigning 1 rather than OR-ing leaves a single pending bit.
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
