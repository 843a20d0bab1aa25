/*
 * Finds the share screen's five views by id and hands them to ShareDataBaseBinding without binding
 * any data. mapBindings fills a six-slot array from sViewIds with the root at slot 0. The private
 * constructor casts the slots into the parent's parameter order, and invalidateAll marks the
 * binding dirty and requests a rebind. setVariable and onFieldChange always return false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torronex.myhue.R;
import com.rilixtech.materialfancybutton.MaterialFancyButton;

public class ShareDataBinding extends ShareDataBaseBinding 
{
    private static final SparseIntArray sViewIds;
    private long dirtyFlags;
    private final LinearLayout rootLayout;
    
    static {
        (sViewIds = new SparseIntArray()).put(R.id.tvTitleName, 1);
        ShareDataBinding.sViewIds.put(R.id.rvData, 2);
        ShareDataBinding.sViewIds.put(R.id.tvDataEmpty, 3);
        ShareDataBinding.sViewIds.put(R.id.btnPickTime, 4);
        ShareDataBinding.sViewIds.put(R.id.btnShare, 5);
    }
    
    public ShareDataBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, ShareDataBinding.sViewIds));
    }
    
    private ShareDataBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // Slot 4 (btnPickTime) goes first and slot 5 (btnShare) is cast to TextView; slot 1, the
        // tvTitleName id, becomes titleText.
        super(bindingComponent, view, 0, (MaterialFancyButton)array[4], (TextView)array[5], (RecyclerView)array[2], (TextView)array[3], (TextView)array[1]);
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
        // Clearing the flag is the entire pass; with it at 0, hasPendingBindings() returns false.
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
        // With no observed fields, no change is ever reported.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        return false;
    }
}
