/*
 * Locates the eight views of a list screen, among them a list, an enable switch, a share button
 * and a loading layout, and gives them to DeviceListBaseBinding; no data is bound. The public
 * constructor has mapBindings fill a nine-slot array from sViewIds. The private one casts each
 * slot for the base constructor, and invalidateAll marks the binding dirty and schedules a rebind.
 * Since setVariable and onFieldChange always return false, within this class only the constructor
 * and invalidateAll set the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torronex.myhue.R;
import com.kyleduo.switchbutton.SwitchButton;

public class DeviceListBinding3 extends DeviceListBaseBinding 
{
    /**
     * Slot numbers for each view id; 0 is left for the root LinearLayout, hence the array size 9
     * in the constructor.
     */
    private static final SparseIntArray sViewIds;
    private long dirtyFlags;
    private final LinearLayout rootLayout;
    
    static {
        (sViewIds = new SparseIntArray()).put(R.id.tvName, 1);
        DeviceListBinding3.sViewIds.put(R.id.swEnableDisable, 2);
        DeviceListBinding3.sViewIds.put(R.id.btnShareMore, 3);
        DeviceListBinding3.sViewIds.put(R.id.rvData, 4);
        DeviceListBinding3.sViewIds.put(R.id.tvDataEmpty, 5);
        DeviceListBinding3.sViewIds.put(R.id.layoutLoading, 6);
        DeviceListBinding3.sViewIds.put(R.id.progressBar, 7);
        DeviceListBinding3.sViewIds.put(R.id.btnDelete, 8);
    }
    
    public DeviceListBinding3(final androidx.databinding.DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, null, DeviceListBinding3.sViewIds));
    }
    
    private DeviceListBinding3(final androidx.databinding.DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // The casts follow the base constructor's parameters, not slot order: slot 8 (the
        // btnDelete id) comes first, slot 7 becomes progressBar and slot 1 becomes nameText.
        super(bindingComponent, view, 0, (TextView)array[8], (ImageButton)array[3], (LinearLayout)array[6], (ProgressBar)array[7], (RecyclerView)array[4], (SwitchButton)array[2], (TextView)array[5], (TextView)array[1]);
        // -1 keeps every bit set until invalidateAll reduces it to 1.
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
        // Only clears the flag, so that hasPendingBindings() then returns false; no view takes a bound value.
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        return false;
    }
}
