/*
 * Binding for a device list item that exposes an image view and a name view but binds no data. The
 * constructor maps three slots from the root and hands the image and text views to the base class.
 * It starts with one dirty bit. executeBindings only clears that bit, so whatever the views show
 * is set by code outside the binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DeviceItemBinding2 extends ImageTextBinding {

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // tvName lands in slot 1 and ivEnable in slot 2, while slot 0 holds the root.
        sViewsWithIds.put(com.torronex.myhue.R.id.tvName, 1);
        sViewsWithIds.put(com.torronex.myhue.R.id.ivEnable, 2);
    }

    // views
    private final LinearLayout rootLayout;

    public DeviceItemBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private DeviceItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable slots are reserved, which matches an onFieldChange that always returns
        // false.
        super(bindingComponent, root, 0,
                (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[1]
        );
        // initialize components
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // The single bit only keeps hasPendingBindings true until the next pass clears it.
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
