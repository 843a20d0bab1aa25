/*
 * Keeps nine LiveData values bound to one switch and eight text views. Each setter registers its
 * LiveData under a local field id N from 0 to 8. Both the setters and the LiveData change
 * callbacks set dirty bit 1 << N, while bit 512 marks a full rebind. requestRebind later leads to
 * executeBindings, which takes and clears the flags under the lock, reads only the values whose
 * own bit or bit 512 is set, and writes them into their views. setVariable reaches the same
 * setters through numeric variable ids.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.kyleduo.switchbutton.SwitchButton;

public class DeviceSettingBindingImpl extends app.databinding.DeviceSettingBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final ConstraintLayout mRootLayout;
    private long mDirtyFlags;

    public DeviceSettingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills 23 slots. Slot 0 is the root ConstraintLayout and slots 10 to 22 come
        // from the static id table. Slots 1 to 9 are not listed in that table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, null, (SparseIntArray) sViewsWithIds));
    }

    private DeviceSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 reserves one local field per observed LiveData, ids 0 to 8. These match the cases
        // in onFieldChange and the registrations made by the setters.
        super(bindingComponent, root, 9, (ConstraintLayout) bindings[13], (SwitchButton) bindings[9], (ImageButton) bindings[12], (ConstraintLayout) bindings[10], (SwitchButton) bindings[22], (Button) bindings[20], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[14], (TextView) bindings[6], (TextView) bindings[15], (TextView) bindings[7], (TextView) bindings[16], (TextView) bindings[8], (TextView) bindings[17], (TextView) bindings[18], (TextView) bindings[1], (TextView) bindings[21], (TextView) bindings[2], (TextView) bindings[3], (Button) bindings[19], (ImageView) bindings[11]);
        // All bits stay set until invalidateAll below replaces them with 512.
        this.mDirtyFlags = -1;
        // These are the nine views that executeBindings writes to. They, and the root below, have
        // their tags cleared after mapping.
        this.switchOne.setTag((Object) null);
        this.titleText.setTag((Object) null);
        this.subtitleText.setTag((Object) null);
        this.labelText.setTag((Object) null);
        this.detailText.setTag((Object) null);
        this.statusText.setTag((Object) null);
        this.captionText.setTag((Object) null);
        this.infoText.setTag((Object) null);
        this.tagText.setTag((Object) null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        // Bits 0..8 track the observed LiveData fields; bit 9 forces a full rebind.
        synchronized (this) {
            this.mDirtyFlags = 512;
        }
        // Bit 512 is part of every mask in executeBindings, so the next pass reads every value and
        // writes every view.
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from any setter call or LiveData change until executeBindings swaps the
            // flags to 0.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case casts the object to MutableLiveData and, through its handler, ORs in bit 1 <<
        // localFieldId. For example, a change on field 3 sets 8. An id outside 0 to 8 returns
        // false and leaves the flags untouched.
        switch (localFieldId) {
            case 0:
                return onChangeTitleTextObservable((MutableLiveData) object, fieldId);
            case 1:
                return onChangeSubtitleTextObservable((MutableLiveData) object, fieldId);
            case 2:
                return onChangeNameTextObservable((MutableLiveData) object, fieldId);
            case 3:
                return onChangeLocationTextObservable((MutableLiveData) object, fieldId);
            case 4:
                return onChangeUpdateTextObservable((MutableLiveData) object, fieldId);
            case 5:
                return onChangeVersionTextObservable((MutableLiveData) object, fieldId);
            case 6:
                return onChangeLifiEnabledObservable((MutableLiveData) object, fieldId);
            case 7:
                return onChangeFirmwareTextObservable((MutableLiveData) object, fieldId);
            case 8:
                return onChangeButtonTextObservable((MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeTitleTextObservable(MutableLiveData<String> object, int fieldId) {
        // Only fieldId 0, the whole-value change, marks the bit and returns true; any other id
        // returns false. The eight handlers below repeat this with their own bits 2 through 256.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeSubtitleTextObservable(MutableLiveData<String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeNameTextObservable(MutableLiveData<String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeLocationTextObservable(MutableLiveData<String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeUpdateTextObservable(MutableLiveData<String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeVersionTextObservable(MutableLiveData<String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 32L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeLifiEnabledObservable(MutableLiveData<Boolean> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // This is the only Boolean field. Its bit 64 is later tested through mask 576 to
                // drive the switch.
                this.mDirtyFlags |= 64L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeFirmwareTextObservable(MutableLiveData<String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 128L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeButtonTextObservable(MutableLiveData<String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 256L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setEnabledData(MutableLiveData<Boolean> enabledData) {
        // The setters share one pattern. Registering under local field 6 replaces any earlier
        // observer in that slot. The field is then stored and bit 64 (1 << 6) is set under the
        // lock. Listeners are told variable id 3, the same id that setVariable routes here, and a
        // rebind is requested.
        this.updateLiveDataRegistration(6, enabledData);
        this.enabledData = enabledData;
        synchronized (this) {
            this.mDirtyFlags |= 64L;
        }

        this.notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setNameData(MutableLiveData<String> nameData) {
        // A null argument clears the registration for slot 2. The next pass then finds the stored
        // field null and hands its view null.
        this.updateLiveDataRegistration(2, nameData);
        this.timeData = nameData;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setValueData(MutableLiveData<String> valueData) {
        // Slot 7 maps to bit 128, and executeBindings tests that bit through mask 640.
        this.updateLiveDataRegistration(7, valueData);
        this.nameData = valueData;
        synchronized (this) {
            this.mDirtyFlags |= 128L;
        }

        this.notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setModeData(MutableLiveData<String> modeData) {
        // Slot 0 maps to the lowest bit, 1, and executeBindings tests it through mask 513.
        this.updateLiveDataRegistration(0, modeData);
        this.valueData = modeData;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setStatusData(MutableLiveData<String> statusData) {
        // Slot 5 maps to bit 32, and executeBindings tests it through mask 544.
        this.updateLiveDataRegistration(5, statusData);
        this.colorData = statusData;
        synchronized (this) {
            this.mDirtyFlags |= 32L;
        }

        this.notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setGroupData(MutableLiveData<String> groupData) {
        // Slot 8 is the highest local field. Its bit 256 sits just below the full-rebind bit 512.
        this.updateLiveDataRegistration(8, groupData);
        this.sceneData = groupData;
        synchronized (this) {
            this.mDirtyFlags |= 256L;
        }

        this.notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public void setTimeData(MutableLiveData<String> timeData) {
        // Slot 3 maps to bit 8, and executeBindings tests it through mask 520.
        this.updateLiveDataRegistration(3, timeData);
        this.statusData = timeData;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public void setColorData(MutableLiveData<String> colorData) {
        // Slot 4 maps to bit 16, and executeBindings tests it through mask 528.
        this.updateLiveDataRegistration(4, colorData);
        this.groupData = colorData;
        synchronized (this) {
            this.mDirtyFlags |= 16L;
        }

        this.notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public void setSceneData(MutableLiveData<String> sceneData) {
        // Slot 1 maps to bit 2, and executeBindings tests it through mask 514.
        this.updateLiveDataRegistration(1, sceneData);
        this.modeData = sceneData;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        MutableLiveData<String> valueData;
        String valueDataGet = null;
        MutableLiveData<String> modeData;
        String modeDataGet = null;
        MutableLiveData<String> timeData;
        String timeDataGet = null;
        MutableLiveData<String> statusData;
        String statusDataGet = null;
        MutableLiveData<String> groupData;
        String groupDataGet = null;
        MutableLiveData<String> colorData;
        String colorDataGet = null;
        MutableLiveData<Boolean> enabledData;
        boolean enabledDataGet_androidDatabindingViewDataBindingDynamicUtilDSafeUnboxBoolean = false;
        MutableLiveData<String> nameData;
        String nameDataGet = null;
        MutableLiveData<String> sceneData;
        String sceneDataGet = null;
        // Reading and zeroing the flags in one locked step means a bit set by another thread after
        // this point is kept for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // The fields are copied to locals once, outside the lock, so each value is read a single
        // time in this pass.
        valueData = this.valueData;
        modeData = this.modeData;
        timeData = this.timeData;
        statusData = this.statusData;
        groupData = this.groupData;
        colorData = this.colorData;
        enabledData = this.enabledData;
        nameData = this.nameData;
        sceneData = this.sceneData;

        // Each mask is 512 plus one field bit. For example, after only setTimeData the flags are
        // 8. Then 8 & 520 is 8, so statusData is read, while 8 & 513 is 0, so that value stays
        // null and unused. After invalidateAll the flags are 512 and every mask matches. A null
        // LiveData leaves its value null.
        if ((dirtyFlags & 513L) != 0L && valueData != null) {
            valueDataGet = valueData.getValue();
        }

        if ((dirtyFlags & 514L) != 0L && modeData != null) {
            modeDataGet = modeData.getValue();
        }

        if ((dirtyFlags & 516L) != 0L && timeData != null) {
            timeDataGet = timeData.getValue();
        }

        if ((dirtyFlags & 520L) != 0L && statusData != null) {
            statusDataGet = statusData.getValue();
        }

        if ((dirtyFlags & 528L) != 0L && groupData != null) {
            groupDataGet = groupData.getValue();
        }

        if ((dirtyFlags & 544L) != 0L && colorData != null) {
            colorDataGet = colorData.getValue();
        }

        // Unlike the text values, the Boolean goes through safeUnbox. A null LiveData and a null
        // value both become false, which unchecks the switch.
        if ((dirtyFlags & 576L) != 0L) {
            enabledDataGet_androidDatabindingViewDataBindingDynamicUtilDSafeUnboxBoolean = ViewDataBinding.safeUnbox(enabledData != null ? enabledData.getValue() : null);
        }

        if ((dirtyFlags & 640L) != 0L && nameData != null) {
            nameDataGet = nameData.getValue();
        }

        if ((dirtyFlags & 768L) != 0L && sceneData != null) {
            sceneDataGet = sceneData.getValue();
        }

        // The writes reuse the masks of the reads, so a view is only touched in a pass where its
        // value was just read.
        if ((dirtyFlags & 576L) != 0L) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchOne, enabledDataGet_androidDatabindingViewDataBindingDynamicUtilDSafeUnboxBoolean);
        }

        if ((dirtyFlags & 640L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, nameDataGet);
        }

        // When the bit is set but the LiveData is null, the view is given null text here.
        if ((dirtyFlags & 513L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, valueDataGet);
        }

        if ((dirtyFlags & 514L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, modeDataGet);
        }

        if ((dirtyFlags & 520L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailText, statusDataGet);
        }

        if ((dirtyFlags & 528L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, groupDataGet);
        }

        if ((dirtyFlags & 516L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.captionText, timeDataGet);
        }

        if ((dirtyFlags & 768L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.infoText, sceneDataGet);
        }

        if ((dirtyFlags & 544L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tagText, colorDataGet);
        }

    }

    static {
        // Only slots 10 to 22 are looked up by view id. Each put pairs a view id with the slot
        // that the superclass constructor reads.
        sViewsWithIds.put(com.torronex.myhue.R.id.fenviren_setting_layout_holder, 10);
        sViewsWithIds.put(com.torronex.myhue.R.id.imageView14, 11);
        sViewsWithIds.put(com.torronex.myhue.R.id.fenviren_setting_edit_name, 12);
        sViewsWithIds.put(com.torronex.myhue.R.id.constraintLayout3, 13);
        sViewsWithIds.put(com.torronex.myhue.R.id.fenviren_setting_textView13, 14);
        sViewsWithIds.put(com.torronex.myhue.R.id.fenviren_setting_textView25, 15);
        sViewsWithIds.put(com.torronex.myhue.R.id.fenviren_setting_textView29, 16);
        sViewsWithIds.put(com.torronex.myhue.R.id.fenviren_setting_textView31, 17);
        sViewsWithIds.put(com.torronex.myhue.R.id.fenviren_setting_textView32, 18);
        sViewsWithIds.put(com.torronex.myhue.R.id.fenviren_setting_update_btn, 19);
        sViewsWithIds.put(com.torronex.myhue.R.id.fenviren_setting_location_btn, 20);
        sViewsWithIds.put(com.torronex.myhue.R.id.fenviren_setting_textView35, 21);
        sViewsWithIds.put(com.torronex.myhue.R.id.fenviren_setting_lifi_switch, 22);
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Each handled id is the one its setter passes to notifyPropertyChanged. Any other id
        // returns false, which tells the caller that this layout lacks that variable. A non-null
        // value of another class fails the cast with ClassCastException.
        boolean variableSet = true;
        if (3 == variableId) {
            setEnabledData((MutableLiveData<Boolean>) variable);
        }
        else if (4 == variableId) {
            setNameData((MutableLiveData<String>) variable);
        }
        else if (6 == variableId) {
            setValueData((MutableLiveData<String>) variable);
        }
        else if (7 == variableId) {
            setModeData((MutableLiveData<String>) variable);
        }
        else if (12 == variableId) {
            setStatusData((MutableLiveData<String>) variable);
        }
        else if (18 == variableId) {
            setGroupData((MutableLiveData<String>) variable);
        }
        else if (28 == variableId) {
            setTimeData((MutableLiveData<String>) variable);
        }
        else if (31 == variableId) {
            setColorData((MutableLiveData<String>) variable);
        }
        else if (32 == variableId) {
            setSceneData((MutableLiveData<String>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
