/*
 * Binds the failure screen's layout to ApFailedBaseBinding by finding its six views through a
 * static id table, then runs a binding cycle that writes nothing. The public constructor calls
 * mapBindings to fill a seven-slot array. The private one casts each slot into the base class, and
 * invalidateAll then marks the binding dirty and requests a rebind. No variable or observed field
 * exists, so setVariable and onFieldChange always return false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.torronex.myhue.R;
import com.rilixtech.materialfancybutton.MaterialFancyButton;

public class ApFailedBinding extends ApFailedBaseBinding 
{
    /**
     * Maps each view id to its slot in the mapBindings array; slot 0 is the root layout, so the
     * ids start at 1.
     */
    private static final SparseIntArray sViewIds;
    private long dirtyFlags;
    private final ConstraintLayout rootLayout;
    
    static {
        (sViewIds = new SparseIntArray()).put(R.id.adddevicescene_addfailedap_imageview, 1);
        ApFailedBinding.sViewIds.put(R.id.adddevicescene_addfailedap_description, 2);
        ApFailedBinding.sViewIds.put(R.id.adddevicescene_addfailedap_textView20, 3);
        ApFailedBinding.sViewIds.put(R.id.adddevicescene_addfailedap_home_btn, 4);
        ApFailedBinding.sViewIds.put(R.id.adddevicescene_addfailedap_getsupport_btn, 5);
        ApFailedBinding.sViewIds.put(R.id.adddevicescene_addfailedap_retry_btn, 6);
    }
    
    public ApFailedBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View view) {
        // 7 is the array size: the root in slot 0 plus the six ids in sViewIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, ApFailedBinding.sViewIds));
    }
    
    private ApFailedBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // The third argument, 0, tells ViewDataBinding there are no observed fields. The casts
        // must match sViewIds: for example slot 2 holds the description id and goes to
        // descriptionText.
        super(bindingComponent, view, 0, (TextView)array[2], (MaterialFancyButton)array[5], (MaterialFancyButton)array[4], (LottieAnimationView)array[1], (MaterialFancyButton)array[6], (TextView)array[3]);
        // -1 keeps every bit set until invalidateAll reduces it to 1.
        this.dirtyFlags = -1L;
        (this.rootLayout = (ConstraintLayout)array[0]).setTag((Object)null);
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
