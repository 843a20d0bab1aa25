/*
 * Binds a list row with a check icon and a device name on top of DeviceItemBinding3. mapBindings
 * fills a three-slot array, and the private constructor passes all three views up. That includes
 * the root LinearLayout from slot 0, which the base stores as rootLayout. The row observes nothing
 * and has no variables, so dirtyFlags only moves between being set by invalidateAll() and cleared
 * by executeBindings().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.torronex.myhue.R;

public class DeviceCheckBinding extends DeviceItemBinding3  {

    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivCheck, 1);
        sViewsWithIds.put(R.id.tvDeviceName, 2);
    }
    // pending rebind flags
    private long dirtyFlags = -1L;

    public DeviceCheckBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private DeviceCheckBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[2]
            );
        // rootLayout is the base-class field that the super call just assigned from slot 0, so
        // this line depends on running after super.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that the first rebind runs. Until then hasPendingBindings()
        // returns true.
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
       synchronized(this) {
           this.dirtyFlags = 0;
       }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        return false;
    }
}
