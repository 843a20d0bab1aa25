/*
 * Finds the eight views of a dialog with location and group spinners, cancel and accept buttons
 * and a blur view, and passes them to MoveDeviceDialogBinding; no variable is bound. The public
 * constructor has mapBindings fill a nine-slot array. The private one casts the slots in the
 * parent constructor's order and clears the root card view's tag. invalidateAll then sets the
 * dirty flag and requests a rebind, and executeBindings only resets that flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.github.mmin18.widget.RealtimeBlurView;
import com.google.android.material.card.MaterialCardView;
import com.torronex.myhue.R;
import com.rilixtech.materialfancybutton.MaterialFancyButton;

public class LocationGroupDialogBinding extends MoveDeviceDialogBinding 
{
    /**
     * Maps each view id to its slot; slot 0 is the MaterialCardView root, which is why the array
     * has nine slots for eight ids.
     */
    private static final SparseIntArray sViewIds;
    private long dirtyFlags;
    private final MaterialCardView cardView;
    
    static {
        (sViewIds = new SparseIntArray()).put(R.id.realtimeBlurView, 1);
        LocationGroupDialogBinding.sViewIds.put(R.id.constraintLayout2, 2);
        LocationGroupDialogBinding.sViewIds.put(R.id.linearLayout6, 3);
        LocationGroupDialogBinding.sViewIds.put(R.id.btnCancel, 4);
        LocationGroupDialogBinding.sViewIds.put(R.id.btnAccept, 5);
        LocationGroupDialogBinding.sViewIds.put(R.id.spLocation, 6);
        LocationGroupDialogBinding.sViewIds.put(R.id.spGroup, 7);
        LocationGroupDialogBinding.sViewIds.put(R.id.textView47, 8);
    }
    
    public LocationGroupDialogBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, null, LocationGroupDialogBinding.sViewIds));
    }
    
    private LocationGroupDialogBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // Slot 7 (spGroup) is passed before slot 6 (spLocation), and slot 5 (btnAccept) is cast to
        // TextView while slot 4 (btnCancel) is a MaterialFancyButton. A view of another type in
        // any slot throws ClassCastException here.
        super(bindingComponent, view, 0, (TextView)array[5], (MaterialFancyButton)array[4], (ConstraintLayout)array[2], (LinearLayout)array[3], (RealtimeBlurView)array[1], (Spinner)array[7], (Spinner)array[6], (TextView)array[8]);
        // -1 keeps hasPendingBindings() true until invalidateAll sets the single bit 1.
        this.dirtyFlags = -1L;
        (this.cardView = (MaterialCardView)array[0]).setTag((Object)null);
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        return false;
    }
}
