/*
 * Binds a device list row with a name text, an info text and a check icon. All four mapped views,
 * including the root LinearLayout in slot 0, go to ItemDeviceBindingBase, so unlike the other
 * bindings here this class keeps no root field of its own. It has no variables or observed fields:
 * invalidateAll marks bit 0x1 and executeBindings only clears it, so hasPendingBindings is true
 * only between those two calls.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torronex.myhue.R;

public class ItemDeviceBinding extends ItemDeviceBindingBase {

    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.tvName, 1);
        viewIds.put(R.id.tvInfo, 2);
        viewIds.put(R.id.ivCheck, 3);
    }

    private long dirtyFlags = -1;

    public ItemDeviceBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null,
                viewIds));
    }

    private ItemDeviceBinding(DataBindingComponent bindingComponent, View root,
                              Object[] bindings) {
        // The arguments follow the base constructor's order, not slot order: slot 3 (ivCheck)
        // comes first and slot 0, the root, second.
        super(bindingComponent, root, 0
                , (ImageView) bindings[3]
                , (LinearLayout) bindings[0]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
        );

        // Clears the tag on the inherited containerLayout view once mapBindings has read the
        // layout's tags.
        this.containerLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        return false;
    }
}
