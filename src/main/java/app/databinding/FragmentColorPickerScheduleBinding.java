/*
 * Binds the eight views of a colour-action layout to the ColorActionBinding fields. The static map
 * gives each id a slot from 1 to 8, and the public constructor fills a nine-slot array from the
 * inflated tree. The private constructor casts each slot and hands the views to the parent in the
 * parent's parameter order. The layout has no variables, so setVariable rejects every id and
 * executeBindings only resets the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torronex.myhue.R;

/**
 * Binds the schedule colour-action layout: the colour and temperature pickers, their two tabs, the power switch, the overlay shown while off and the save button. No expressions.
 */
public class FragmentColorPickerScheduleBinding extends ColorActionBinding  {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tabs, 1);
        sViewsWithIds.put(R.id.colorTab, 2);
        sViewsWithIds.put(R.id.temperatureTab, 3);
        sViewsWithIds.put(R.id.powerSwitch, 4);
        sViewsWithIds.put(R.id.colorPicker, 5);
        sViewsWithIds.put(R.id.temperaturePicker, 6);
        sViewsWithIds.put(R.id.overlay, 7);
        sViewsWithIds.put(R.id.button, 8);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentColorPickerScheduleBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root at 0 plus the eight ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private FragmentColorPickerScheduleBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows ColorActionBinding's constructor, not the slots: button comes first
        // from slot 8, and tabs is sixth from slot 1. colorTab (slot 2) and temperatureTab (slot
        // 3) share a type, so swapping their indices would compile and cross the two tabs.
        super(bindingComponent, root, 0
            , (com.rilixtech.materialfancybutton.MaterialFancyButton) bindings[8]
            , (com.torronex.app.ui.common.view.ColorPicker) bindings[5]
            , (com.gauravk.bubblenavigation.BubbleToggleView) bindings[2]
            , (android.view.View) bindings[7]
            , (com.kyleduo.switchbutton.SwitchButton) bindings[4]
            , (com.gauravk.bubblenavigation.BubbleNavigationConstraintView) bindings[1]
            , (com.torronex.app.ui.common.view.TempColorPicker) bindings[6]
            , (com.gauravk.bubblenavigation.BubbleToggleView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root tag is cleared after mapping, then setRootTag ties this binding to the root
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
