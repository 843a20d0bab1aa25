/*
 * Looks up the device-adding screen's five views by id and hands them to DeviceAddBaseBinding,
 * with no bound variables. The public constructor builds a six-slot array with mapBindings, and
 * the private one casts the slots in the base constructor's order. invalidateAll then sets the
 * dirty flag and requests a rebind. executeBindings writes nothing and only clears the flag, so
 * hasPendingBindings turns false after one pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.torronex.myhue.R;

public class DeviceAddBinding extends DeviceAddBaseBinding 
{
    private static final SparseIntArray sViewIds;
    private long dirtyFlags;
    private final LinearLayout rootLayout;
    
    static {
        (sViewIds = new SparseIntArray()).put(R.id.tvDeviceName, 1);
        DeviceAddBinding.sViewIds.put(R.id.tvAdd, 2);
        DeviceAddBinding.sViewIds.put(R.id.progresBar, 3);
        DeviceAddBinding.sViewIds.put(R.id.tvSuccess, 4);
        DeviceAddBinding.sViewIds.put(R.id.tvFailed, 5);
    }
    
    public DeviceAddBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, DeviceAddBinding.sViewIds));
    }
    
    private DeviceAddBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // The order differs from sViewIds: slot 3 (the progress bar id) comes first, then slot 2
        // for tvAdd, slot 1 for deviceNameText, slot 5 for failedText and slot 4 for successText.
        super(bindingComponent, view, 0, (ProgressBar)array[3], (TextView)array[2], (TextView)array[1], (TextView)array[5], (TextView)array[4]);
        this.dirtyFlags = -1L;
        (this.rootLayout = (LinearLayout)array[0]).setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        // No field is observed (the count passed to super is 0), so there is never a change to
        // record.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // No variables exist, so every id is rejected with false.
        return false;
    }
}
