/*
 * Binding for a LinearLayout row with a device name, a progress bar and success and failed texts.
 * It maps those four views by id and passes them to ProgressPanelBinding. With no variables or
 * observed fields, the constructor's invalidate sets one dirty bit and each rebind pass only
 * clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.torronex.myhue.R;

public class DeviceStatusBinding extends ProgressPanelBinding {

    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvDeviceName, 1);
        sViewsWithIds.put(R.id.progresBar, 2);
        sViewsWithIds.put(R.id.tvSuccess, 3);
        // These numbers are slot indices in the array mapBindings returns; slot 0 is the root
        // LinearLayout.
        sViewsWithIds.put(R.id.tvFailed, 4);
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    public DeviceStatusBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus the four ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private DeviceStatusBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in as 2, 1, 4, 3 (progress bar, name, failed, success). The base constructor's
        // parameter order decides which field each view lands in, and the three TextViews share a
        // type, so a swap would still compile.
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag after mapping, before the binding is stored on root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Moves the flag from all ones to 0x1, so hasPendingBindings stays true until
        // executeBindings runs.
        invalidateAll();
    }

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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // No variables exist in this layout, so false is returned for every id.
        return false;
    }
}
