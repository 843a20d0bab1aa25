/*
 * Finds the group list and save button by id, wraps them in GroupListBaseBinding and runs a
 * binding cycle that writes nothing. mapBindings fills a three-slot array, the root plus two ids.
 * The private constructor casts slot 2 to the button and slot 1 to the list. invalidateAll marks
 * the binding dirty before requesting a rebind, and executeBindings then only clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torronex.myhue.R;
import com.rilixtech.materialfancybutton.MaterialFancyButton;

public class GroupListBinding extends GroupListBaseBinding 
{
    private static final SparseIntArray sViewIds;
    private long dirtyFlags;
    private final FrameLayout rootLayout;
    
    static {
        (sViewIds = new SparseIntArray()).put(R.id.rvGroup, 1);
        GroupListBinding.sViewIds.put(R.id.btnSave, 2);
    }
    
    public GroupListBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, GroupListBinding.sViewIds));
    }
    
    private GroupListBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View view, final Object[] array) {
        super(bindingComponent, view, 0, (MaterialFancyButton)array[2], (RecyclerView)array[1]);
        // -1 keeps hasPendingBindings() true until invalidateAll, at the end of this constructor,
        // replaces it with 1.
        this.dirtyFlags = -1L;
        (this.rootLayout = (FrameLayout)array[0]).setTag((Object)null);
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
        // Clearing the flag under the lock is the whole binding pass; hasPendingBindings() then
        // reports false.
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
