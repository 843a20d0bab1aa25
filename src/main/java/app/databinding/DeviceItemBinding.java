/*
 * Binds a device row. Five child views are mapped by id into a six-slot array and passed to
 * DeviceControlBinding. Three watched LiveData slots (online status, brightness, on/off) each set
 * their own dirty bit when they change. invalidateAll sets the rebind-all bit 0x8 and requests a
 * pass, and executeBindings clears every bit under the object lock that all flag updates share.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.torronex.myhue.R;
import com.kyleduo.switchbutton.SwitchButton;

public class DeviceItemBinding extends DeviceControlBinding  {

    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.sbBrightness, 1);
        // Slot 2 holds the icon ImageView and slot 3 the ToggleButton; the private constructor's
        // casts depend on these exact numbers.
        viewIds.put(R.id.item_mainscene_group_device_icon, 2);
        viewIds.put(R.id.tbOnlineStatus, 3);
        viewIds.put(R.id.deviceName, 4);
        viewIds.put(R.id.swOnOffDevice, 5);
    }

    // 0x1, 0x2, 0x4: observed fields 0, 1, 2 changed; 0x8: rebind everything
    private long dirtyFlags = -1L;

    private final ConstraintLayout rootLayout;

    public DeviceItemBinding(androidx.databinding.DataBindingComponent component, View view) {
        // 6 slots: the root at 0 plus the five ids above at 1 to 5.
        this(component, view, ViewDataBinding.mapBindings(component, view, 6, null, viewIds));
    }

    private DeviceItemBinding(androidx.databinding.DataBindingComponent component, View view, Object[] varArgs) {
        // 3 is the number of watched local fields, matching ids 0 to 2 handled in onFieldChange.
        super(component, view, 3
                , (TextView) varArgs[4]
                , (ImageView) varArgs[2]
                , (SeekBar) varArgs[1]
                , (SwitchButton) varArgs[5]
                , (ToggleButton) varArgs[3]
        );

        rootLayout = (ConstraintLayout) varArgs[0];
        // Clears the root's binding tag once the root has been mapped.
        rootLayout.setTag(null);

        // Stores this binding on the root view so it can be retrieved from that view.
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
            // 8L is the rebind-all bit, so a full pass is requested even when no watched value has
            // changed.
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // The local field id picks the handler, and each cast assumes that slot holds LiveData of
        // the matching type; any other id returns false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeOnlineStatus((LiveData<java.lang.Boolean>) observable, fieldId);
            case 1 :
                return onChangeBrightness((LiveData<java.lang.Integer>) observable, fieldId);
            case 2 :
                return onChangeOnOff((LiveData<java.lang.Boolean>) observable, fieldId);
        }
        return false;
    }
    private boolean onChangeOnlineStatus(LiveData<java.lang.Boolean> OnlineStatus, int fieldId) {
        // Only field id 0, the whole-value change that LiveData reports, sets the bit. For
        // example, a status change moves dirtyFlags from 0 to 0x1, and returning true lets the
        // base class request a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBrightness(LiveData<java.lang.Integer> Brightness, int fieldId) {
        // A brightness change sets bit 0x2; other field ids leave the flags untouched and return
        // false.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOnOff(LiveData<java.lang.Boolean> OnOff, int fieldId) {
        // An on/off change sets bit 0x4, so bits from several changes can accumulate, for example
        // 0x1 | 0x4 = 0x5, before one pass runs.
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
        synchronized (this) {
            // Resets every bit, so hasPendingBindings stays false until the next change or
            // invalidateAll.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        return false;
    }
}
