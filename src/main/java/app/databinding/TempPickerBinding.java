/*
 * Pushes two Float LiveData values from ColorPickerBinding3 into a TempColorPicker:
 * temperatureData via setKTemp and brightnessData via setKV. Through onFieldChange, observed field
 * 0 marks bit 0x1 and field 1 marks bit 0x2. invalidateAll sets the full-rebind bit 0x4 and
 * schedules a pass. executeBindings takes and clears the bits, then updates each picker property
 * only when its own bit or 0x4 is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.torronex.app.ui.common.view.TempColorPicker;

public class TempPickerBinding extends ColorPickerBinding3 
{
    private static final SparseIntArray sViewIds;
    private long dirtyFlags;
    private final ConstraintLayout rootLayout;
    
    static {
        // With no id table, mapBindings gets no id-to-slot map; the root and the picker in slot 1
        // are the only two slots, matching the size 2 below.
        sViewIds = null;
    }
    
    public TempPickerBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, TempPickerBinding.sViewIds));
    }
    
    private TempPickerBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // 2 is the number of observed fields, the two ids that onFieldChange handles.
        super(bindingComponent, view, 2, (TempColorPicker)array[1]);
        // -1 keeps every bit set until invalidateAll narrows it to 0x4.
        this.dirtyFlags = -1L;
        this.colorPicker.setTag((Object)null);
        (this.rootLayout = (ConstraintLayout)array[0]).setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    private boolean onTempChanged(final LiveData<Float> liveData, final int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
            return true;
        }
    }
    
    private boolean onValueChanged(final LiveData<Float> liveData, final int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
            return true;
        }
    }
    
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and reset happen under one lock, so a change landing mid-pass sets bits for the
        // next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final LiveData<Float> temperatureValue = this.temperatureData;
        final LiveData<Float> brightnessValue = this.brightnessData;
        // temperature changed or full rebind
        final long n = dirtyFlags & 0x5L;
        // value changed or full rebind
        final long n2 = dirtyFlags & 0x6L;
        float a = 0.0f;
        if (n != 0L) {
            Float e;
            if (temperatureValue != null) {
                e = temperatureValue.getValue();
            }
            else {
                e = null;
            }
            // safeUnbox turns a null LiveData or a null value into 0.0f, so setKTemp receives 0
            // rather than the code throwing.
            a = ViewDataBinding.safeUnbox(e);
        }
        float a2 = 0.0f;
        if (n2 != 0L) {
            Float e2 = null;
            if (brightnessValue != null) {
                e2 = brightnessValue.getValue();
            }
            a2 = ViewDataBinding.safeUnbox(e2);
        }
        // After field 1 alone changes, the flags are 0x2, so n = 0 and n2 = 2, and only setKV
        // runs. After invalidateAll, 0x4 makes both nonzero.
        if (n != 0L) {
            this.colorPicker.setKTemp(a);
        }
        if (n2 != 0L) {
            this.colorPicker.setKV(a2);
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
        switch (n) {
            default: {
                return false;
            }
            case 1: {
                return this.onValueChanged((LiveData<Float>)o, n2);
            }
            case 0: {
                return this.onTempChanged((LiveData<Float>)o, n2);
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Every id returns false; this class accepts no variables itself.
        return false;
    }
}
