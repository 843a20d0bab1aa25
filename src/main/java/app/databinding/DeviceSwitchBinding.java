/*
 * Binds a settings row whose toggle, seek bar and switch mirror three LiveData sources held by
 * SettingControlBinding. When a watched source changes, its handler sets one dirty bit.
 * executeBindings then snapshots and clears the bits, re-reads only the sources whose bit or the
 * rebind-all bit 0x8 is set, and pushes those values into the views. The level value drives the
 * seek bar, switchState the toggle button and enabledState the switch button.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import com.torronex.myhue.R;
import com.kyleduo.switchbutton.SwitchButton;

public class DeviceSwitchBinding extends SettingControlBinding  {

    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // Only the name label is found by id; mapBindings fills slots 1 to 3 from the views'
        // binding tags, which the constructor clears after mapping.
        viewIds.put(R.id.tvDeviceName, 4);
    }

    // 0x1, 0x2, 0x4: observed fields 0, 1, 2 changed; 0x8: rebind everything
    private long dirtyFlags = -1L;

    private final LinearLayout rootLayout;

    public DeviceSwitchBinding(androidx.databinding.DataBindingComponent component, View view) {
        // 5 slots: the root plus four children.
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, null, viewIds));
    }

    private DeviceSwitchBinding(androidx.databinding.DataBindingComponent component, View view, Object[] varArgs) {
        // The arguments follow the base constructor's order (toggle, seek bar, switch, label), not
        // the slot numbers 1, 3, 2, 4.
        super(component, view, 3
                , (ToggleButton) varArgs[1]
                , (SeekBar) varArgs[3]
                , (SwitchButton) varArgs[2]
                , (TextView) varArgs[4]
        );

        // Each tagged view, including the root, has its binding tag cleared once it has been
        // mapped.
        toggleButton.setTag(null);
        rootLayout = (LinearLayout) varArgs[0];
        rootLayout.setTag(null);
        seekBar.setTag(null);
        switchButton.setTag(null);

        // Stores this binding on the root view so it can be found from that view.
        setRootTag(view);

        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // 8L requests a full pass, so executeBindings pushes all three values even though none
            // of them changed.
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // Local id 0 is the progress source, 1 the toggle source and 2 the switch source; the
        // casts assume each slot holds LiveData of that type.
        switch (localFieldId) {
            case 0 :
                return onChangeProgress((LiveData<java.lang.Integer>) observable, fieldId);
            case 1 :
                return onChangeToggle((LiveData<java.lang.Boolean>) observable, fieldId);
            case 2 :
                return onChangeSwitch((LiveData<java.lang.Boolean>) observable, fieldId);
        }
        return false;
    }
    private boolean onChangeProgress(LiveData<java.lang.Integer> Progress, int fieldId) {
        // Only whole-value changes (field id 0) set the bit. Returning true lets the base class
        // schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToggle(LiveData<java.lang.Boolean> Toggle, int fieldId) {
        // Sets bit 0x2, which the 0xa mask below tests, so only the toggle button is refreshed for
        // this change.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSwitch(LiveData<java.lang.Boolean> Switch, int fieldId) {
        // Sets bit 0x4, which the 0xc mask tests, so only the switch button is refreshed.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying then clearing under the lock means a change arriving during the pass sets a
        // fresh bit for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Reading the three fields into locals once means the whole pass works on the same
        // sources.
        androidx.lifecycle.LiveData<java.lang.Integer> levelValue = this.levelValue;
        androidx.lifecycle.LiveData<java.lang.Boolean> switchState = this.switchState;
        androidx.lifecycle.LiveData<java.lang.Boolean> enabledState = this.enabledState;
        java.lang.Integer androidxDatabindingViewDataBindingSafeUnboxLevelValueGet = null;
        int androidxDatabindingViewDataBindingSafeUnboxLevelValueGet1 = 0;
        java.lang.Boolean androidxDatabindingViewDataBindingSafeUnboxSwitchStateGet = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxSwitchStateGet1 = false;
        java.lang.Boolean androidxDatabindingViewDataBindingSafeUnboxEnabledStateGet = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxEnabledStateGet1 = false;

        // 0x9 is the level bit 0x1 or the rebind-all bit 0x8. For example, after only a progress
        // change (0x1) this block runs and the 0xa and 0xc blocks are skipped.
        if ((dirtyFlags & 0x9L) != 0) {

                if (levelValue != null) {
                    androidxDatabindingViewDataBindingSafeUnboxLevelValueGet = levelValue.getValue();
                }

                // safeUnbox turns a null source or null value into 0, so the seek bar goes to 0
                // instead of throwing.
                androidxDatabindingViewDataBindingSafeUnboxLevelValueGet1 = ViewDataBinding.safeUnbox(androidxDatabindingViewDataBindingSafeUnboxLevelValueGet);
        }
        // 0xa is the switch-state bit 0x2 or 0x8.
        if ((dirtyFlags & 0xaL) != 0) {

                if (switchState != null) {
                    androidxDatabindingViewDataBindingSafeUnboxSwitchStateGet = switchState.getValue();
                }

                // A null source or value unboxes to false, which leaves the toggle unchecked.
                androidxDatabindingViewDataBindingSafeUnboxSwitchStateGet1 = ViewDataBinding.safeUnbox(androidxDatabindingViewDataBindingSafeUnboxSwitchStateGet);
        }
        // 0xc is the enabled-state bit 0x4 or 0x8.
        if ((dirtyFlags & 0xcL) != 0) {

                if (enabledState != null) {
                    androidxDatabindingViewDataBindingSafeUnboxEnabledStateGet = enabledState.getValue();
                }

                // A null source or value unboxes to false here as well.
                androidxDatabindingViewDataBindingSafeUnboxEnabledStateGet1 = ViewDataBinding.safeUnbox(androidxDatabindingViewDataBindingSafeUnboxEnabledStateGet);
        }
        // Views are written only when their mask matches, so a pass triggered by one source leaves
        // the other two views as they were.
        if ((dirtyFlags & 0xaL) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.toggleButton, androidxDatabindingViewDataBindingSafeUnboxSwitchStateGet1);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            SeekBarBindingAdapter.setProgress(this.seekBar, androidxDatabindingViewDataBindingSafeUnboxLevelValueGet1);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.switchButton, androidxDatabindingViewDataBindingSafeUnboxEnabledStateGet1);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // No variables are declared, so every variable id returns false.
        return false;
    }
}
