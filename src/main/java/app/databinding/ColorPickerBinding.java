/*
 * Binds four LiveData inputs, brightness, saturation, power state and hue, onto one color picker
 * view. Each setter registers its LiveData in a fixed observable slot, stores it, sets a dirty bit
 * and schedules a rebind; later value changes arrive in onFieldChange through the same slot and
 * set the same bit. executeBindings reads and clears the flag word and pushes only the changed
 * values into the picker. Bits 0x1, 0x2, 0x4 and 0x8 mark brightness, saturation, power state and
 * hue, and 0x10 marks a full refresh.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

public class ColorPickerBinding extends ColorPickerControlBinding {

    private static final SparseIntArray sViewsWithIds;

    static {
        // With no id table, both slots of the map are found through binding tags.
        sViewsWithIds = null;
    }

    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ColorPickerBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: 0 is the root layout and 1 is the picker.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private ColorPickerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observable slots match the registration ids 0 to 3 used by the setters.
        super(bindingComponent, root, 4,
                (com.torronex.app.ui.common.view.ColorPicker) bindings[1]
        );
        this.colorPicker.setTag(null);
        // initialize components
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setHue(LiveData<Float> hue) {
        // Slot 3 must match case 3 in onFieldChange. Re-registering the slot stops observing any
        // previous hue LiveData before the new one is watched.
        updateLiveDataRegistration(3, hue);
        this.hue = hue;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        // setVariable accepts the same id, so both routes end in this setter.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setPowerState(LiveData<Boolean> powerState) {
        updateLiveDataRegistration(2, powerState);
        this.powerState = powerState;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void setSaturation(LiveData<Float> saturation) {
        updateLiveDataRegistration(1, saturation);
        this.saturation = saturation;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public void setBrightness(LiveData<Float> brightness) {
        updateLiveDataRegistration(0, brightness);
        this.brightness = brightness;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x10 alone matches every mask in executeBindings, so one assignment refreshes all
            // four picker properties.
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is brightness, 1 saturation, 2 power state and 3 hue; unknown slots are ignored.
        switch (localFieldId) {
            case 0: {
                return onChangeBrightness((androidx.lifecycle.LiveData<java.lang.Float>) object, fieldId);
            }
            case 1: {
                return onChangeSaturation((androidx.lifecycle.LiveData<java.lang.Float>) object, fieldId);
            }
            case 2: {
                return onChangePowerState((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            }
            case 3: {
                return onChangeHue((androidx.lifecycle.LiveData<java.lang.Float>) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeBrightness(LiveData<Float> Brightness, int fieldId) {
        // Only whole-value changes, fieldId 0, mark the field dirty. Returning true makes the base
        // schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSaturation(LiveData<Float> Saturation, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePowerState(LiveData<Boolean> PowerState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHue(LiveData<Float> Hue, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so bits set during the pass survive for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Float> brightness = this.brightness;
        androidx.lifecycle.LiveData<java.lang.Float> saturation = this.saturation;
        androidx.lifecycle.LiveData<java.lang.Boolean> powerState = this.powerState;
        androidx.lifecycle.LiveData<java.lang.Float> hue = this.hue;

        float brightnessValue = 0f;
        float saturationValue = 0f;
        boolean powerStateValue = false;
        float hueValue = 0f;

        if ((dirtyFlags & 0x11L) != 0) {
            // safeUnbox turns a missing LiveData or a null value into 0f or false. For example, a
            // null saturation sends setS(0f).
            brightnessValue = ViewDataBinding.safeUnbox(brightness != null ? brightness.getValue() : null);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            saturationValue = ViewDataBinding.safeUnbox(saturation != null ? saturation.getValue() : null);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            powerStateValue = ViewDataBinding.safeUnbox(powerState != null ? powerState.getValue() : null);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            hueValue = ViewDataBinding.safeUnbox(hue != null ? hue.getValue() : null);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // When several inputs are dirty, as after a full refresh, power state is applied
            // before hue, saturation and brightness.
            this.colorPicker.setPowerOnColorPicker(powerStateValue);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.colorPicker.setH(hueValue);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.colorPicker.setS(saturationValue);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            this.colorPicker.setV(brightnessValue);
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Dispatches by variable id to the typed setters. An unknown id changes nothing and
        // returns false, and a value of the wrong type fails at the cast.
        boolean variableSet = true;
        if (13 == variableId) {
            setHue((LiveData<Float>) variable);
        }
        else if (27 == variableId) {
            setPowerState((LiveData<Boolean>) variable);
        }
        else if (29 == variableId) {
            setSaturation((LiveData<Float>) variable);
        }
        else if (33 == variableId) {
            setBrightness((LiveData<Float>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
