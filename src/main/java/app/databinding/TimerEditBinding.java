/*
 * Finds the timer editor's hour, minute and second inputs and its save button by id, and gives
 * them to ThreeFieldFormBinding without binding any data. The public constructor has mapBindings
 * fill a five-slot array with the root FrameLayout at slot 0. The private one casts slots 4, 1, 2
 * and 3 in the parent's parameter order. invalidateAll then sets the dirty flag and requests a
 * rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.torronex.myhue.R;
import com.libizo.CustomEditText;
import com.rilixtech.materialfancybutton.MaterialFancyButton;

public class TimerEditBinding extends ThreeFieldFormBinding 
{
    private static final SparseIntArray sViewIds;
    private long dirtyFlags;
    private final FrameLayout frameLayout;
    
    static {
        (sViewIds = new SparseIntArray()).put(R.id.edtHour, 1);
        TimerEditBinding.sViewIds.put(R.id.edtMinute, 2);
        TimerEditBinding.sViewIds.put(R.id.edtSecond, 3);
        TimerEditBinding.sViewIds.put(R.id.btnSave, 4);
    }
    
    public TimerEditBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, TimerEditBinding.sViewIds));
    }
    
    private TimerEditBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View view, final Object[] array) {
        super(bindingComponent, view, 0, (MaterialFancyButton)array[4], (CustomEditText)array[1], (CustomEditText)array[2], (CustomEditText)array[3]);
        // -1 leaves hasPendingBindings() true until invalidateAll sets the flag to 1.
        this.dirtyFlags = -1L;
        (this.frameLayout = (FrameLayout)array[0]).setTag((Object)null);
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
        // There is nothing to push; clearing the flag is what makes hasPendingBindings() return false afterwards.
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
        // No observed fields are registered (count 0 in the constructor), so there is nothing to
        // react to.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Every variable id is rejected with false.
        return false;
    }
}
