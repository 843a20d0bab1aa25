/*
 * Maps the settings layout's 54 views into a bindings array, hands them in a fixed order to
 * SettingsBinding, and binds four MutableLiveData<String> variables to text views. Each setter
 * moves the LiveData observer for its local field, stores the reference, sets one dirty bit and
 * requests a rebind. A later LiveData value change comes back through onFieldChange and sets the
 * same bit. executeBindings then takes the bits, reads only the marked values and writes them to
 * their text views, while setVariable routes the four variable ids to the setters.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import com.torronex.myhue.R;

/**
 * Binds the settings screen. Four LiveData variables drive the text of textNine, textEleven,
 * textTwelve and textTen. Every other view is only located and passed to the superclass.
 */
public class DeviceSettingsBinding extends SettingsBinding {

    /**
     * Covers slots 5 to 53. Slot 0 is the root, and slots 1 to 4 have no id entry here, so
     * mapBindings fills them from the views' binding tags instead.
     */
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.constraintLayout3_user, 5);
        VIEW_IDS.put(R.id.imageView15_user, 6);
        VIEW_IDS.put(R.id.tvAppVersion, 7);
        VIEW_IDS.put(R.id.imageView16_user, 8);
        VIEW_IDS.put(R.id.textView11, 9);
        VIEW_IDS.put(R.id.textView12, 10);
        VIEW_IDS.put(R.id.textView13, 11);
        VIEW_IDS.put(R.id.constraintLayout3_update_firmware, 12);
        VIEW_IDS.put(R.id.button_update_firmware, 13);
        VIEW_IDS.put(R.id.fenviren_setting_textView14_update_firmware, 14);
        VIEW_IDS.put(R.id.imageView15_update_firmware, 15);
        VIEW_IDS.put(R.id.imageView16_update_firmware, 16);
        VIEW_IDS.put(R.id.constraintLayout3_notification, 17);
        VIEW_IDS.put(R.id.button_notification, 18);
        VIEW_IDS.put(R.id.fenviren_setting_textView14_notification, 19);
        VIEW_IDS.put(R.id.imageView15_notification, 20);
        VIEW_IDS.put(R.id.imageView16_notification, 21);
        VIEW_IDS.put(R.id.constraintLayout3_connection, 22);
        VIEW_IDS.put(R.id.button_connection, 23);
        VIEW_IDS.put(R.id.fenviren_setting_textView14_connection, 24);
        VIEW_IDS.put(R.id.imageView15_connection, 25);
        VIEW_IDS.put(R.id.imageView16_connection, 26);
        VIEW_IDS.put(R.id.constraintLayout3_get_help, 27);
        VIEW_IDS.put(R.id.button_get_help, 28);
        VIEW_IDS.put(R.id.fenviren_setting_textView14_get_help, 29);
        VIEW_IDS.put(R.id.imageView15_get_help, 30);
        VIEW_IDS.put(R.id.imageView16_get_help, 31);
        VIEW_IDS.put(R.id.constraintLayout3_resource, 32);
        VIEW_IDS.put(R.id.button_resource, 33);
        VIEW_IDS.put(R.id.fenviren_setting_textView14_resource, 34);
        VIEW_IDS.put(R.id.imageView15_resource, 35);
        VIEW_IDS.put(R.id.imageView16_resource, 36);
        VIEW_IDS.put(R.id.constraintLayout3_news, 37);
        VIEW_IDS.put(R.id.button_news, 38);
        VIEW_IDS.put(R.id.fenviren_setting_textView14_news, 39);
        VIEW_IDS.put(R.id.imageView15_news, 40);
        VIEW_IDS.put(R.id.imageView16_news, 41);
        VIEW_IDS.put(R.id.constraintLayout3_advanced_options, 42);
        VIEW_IDS.put(R.id.button_advanced_options, 43);
        VIEW_IDS.put(R.id.fenviren_setting_textView14_advanced_options, 44);
        VIEW_IDS.put(R.id.imageView15_advanced_options, 45);
        VIEW_IDS.put(R.id.imageView16_advanced_option, 46);
        VIEW_IDS.put(R.id.constraintLayout3_legal, 47);
        VIEW_IDS.put(R.id.button_legal, 48);
        VIEW_IDS.put(R.id.fenviren_setting_textView14_legal, 49);
        VIEW_IDS.put(R.id.imageView15_legal, 50);
        VIEW_IDS.put(R.id.imageView16_legal, 51);
        VIEW_IDS.put(R.id.layoutShareGroup, 52);
        VIEW_IDS.put(R.id.layoutAllHostSharing, 53);
    }
    /**
     * Root ConstraintLayout from slot 0; it is kept to clear its tag.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout
            mRoot;

    // Bits 0x1-0x8 mark the four LiveData variables as changed, 0x10 requests a full rebind.
    private long mDirtyFlags = -1L;

    /**
     * mapBindings fills 54 slots, 0 to 53, matching the highest slot in VIEW_IDS.
     */
    public DeviceSettingsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 54, null, VIEW_IDS));
    }
    private DeviceSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed local fields, one per LiveData setter, registration
        // indices 0 to 3. The casts must follow SettingsBinding's parameter order; a slot whose
        // view has another class throws ClassCastException here, and a wrong slot of the right
        // class puts a view in the wrong field.
        super(bindingComponent, root, 4
                , (android.widget.Button) bindings[43]
                , (android.widget.Button) bindings[23]
                , (android.widget.Button) bindings[28]
                , (android.widget.Button) bindings[48]
                , (android.widget.Button) bindings[38]
                , (android.widget.Button) bindings[18]
                , (android.widget.Button) bindings[33]
                , (android.widget.Button) bindings[13]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[42]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[47]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[37]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.TextView) bindings[44]
                , (android.widget.TextView) bindings[24]
                , (android.widget.TextView) bindings[29]
                , (android.widget.TextView) bindings[49]
                , (android.widget.TextView) bindings[39]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[34]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.widget.ImageView) bindings[45]
                , (android.widget.ImageView) bindings[25]
                , (android.widget.ImageView) bindings[30]
                , (android.widget.ImageView) bindings[50]
                , (android.widget.ImageView) bindings[40]
                , (android.widget.ImageView) bindings[20]
                , (android.widget.ImageView) bindings[35]
                , (android.widget.ImageView) bindings[15]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[46]
                , (android.widget.ImageView) bindings[26]
                , (android.widget.ImageView) bindings[31]
                , (android.widget.ImageView) bindings[51]
                , (android.widget.ImageView) bindings[41]
                , (android.widget.ImageView) bindings[21]
                , (android.widget.ImageView) bindings[36]
                , (android.widget.ImageView) bindings[16]
                , (android.widget.ImageView) bindings[8]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[53]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[52]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[7]
        );
        // Clears the tags on the four text views that executeBindings writes, now that mapBindings
        // has read them.
        this.textNine.setTag(null);
        this.textTwelve.setTag(null);
        this.textEleven.setTag(null);
        this.textTen.setTag(null);
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Runs only after every view field is set, since the scheduled bind writes to the text
        // views.
        invalidateAll();
    }

    /**
     * Replaces any pending bits with the full-rebind bit alone; every mask in executeBindings
     * includes 0x10, so all four texts are read and rewritten.
     */
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * Passing null unregisters the previous LiveData, and executeBindings then writes null to
     * textNine. The id 32 given to notifyPropertyChanged is the same id setVariable uses for this
     * setter.
     */
    @Override
    public void setLabelData(androidx.lifecycle.MutableLiveData<String> LabelData) {
        // Moves the observer at local field 0 from the old LiveData to this one, so later value
        // changes reach onFieldChange as case 0.
        updateLiveDataRegistration(0, LabelData);
        this.labelData = LabelData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property-change listeners that the variable itself was replaced, separately from
        // the rebind.
        notifyPropertyChanged(32);
        // Only schedules the bind; the text is written later in executeBindings, not during this
        // call.
        super.requestRebind();
    }
    /**
     * Same steps as setLabelData, with local field 1, dirty bit 0x2, id 31 and target textEleven.
     */
    @Override
    public void setValueData(androidx.lifecycle.MutableLiveData<String> ValueData) {
        updateLiveDataRegistration(1, ValueData);
        this.valueData = ValueData;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    /**
     * Same steps with local field 2, bit 0x4, id 24 and target textTwelve.
     */
    @Override
    public void setSubtitleData(androidx.lifecycle.MutableLiveData<String> SubtitleData) {
        updateLiveDataRegistration(2, SubtitleData);
        this.subtitleData = SubtitleData;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    /**
     * Same steps with local field 3, bit 0x8, id 9 and target textTen.
     */
    @Override
    public void setTitleData(androidx.lifecycle.MutableLiveData<String> TitleData) {
        updateLiveDataRegistration(3, TitleData);
        this.titleData = TitleData;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    /**
     * Called when a registered LiveData reports a change. localFieldId is the registration index
     * from updateLiveDataRegistration, so case n must match the setter that used index n.
     * Returning true makes the base class request a rebind, and an unknown index returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onRootLabelChanged((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 1 :
                return onFirstLabelChanged((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 2 :
                return onSecondLabelChanged((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 3 :
                return onThirdLabelChanged((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Handles local field 0, the label data. fieldId 0 is the whole-value change a LiveData
     * reports: it sets bit 0x1 and returns true, while any other fieldId leaves the flags alone
     * and returns false.
     */
    private boolean onRootLabelChanged(androidx.lifecycle.MutableLiveData<String> labelData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Same as onRootLabelChanged for local field 1, setting bit 0x2 for the value data.
     */
    private boolean onFirstLabelChanged(androidx.lifecycle.MutableLiveData<String> valueData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Local field 2, bit 0x4, subtitle data.
     */
    private boolean onSecondLabelChanged(androidx.lifecycle.MutableLiveData<String> subtitleData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Local field 3, bit 0x8, title data.
     */
    private boolean onThirdLabelChanged(androidx.lifecycle.MutableLiveData<String> titleData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Runs on the binding pass that requestRebind schedules.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits in one locked step, so a change that lands during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copies the four references into locals; each value starts as null and stays null when
        // its LiveData is absent or its bit is clear.
        LiveData<String> labelData = this.labelData;
        java.lang.String labelValue = null;
        LiveData<String> valueData = this.valueData;
        java.lang.String valueValue = null;
        LiveData<String> subtitleData = this.subtitleData;
        java.lang.String subtitleValue = null;
        LiveData<String> titleData = this.titleData;
        java.lang.String titleValue = null;

        // Each mask pairs one variable bit with the full-rebind bit 0x10. Example: after only
        // setValueData the flags are 0x2. Then 0x12 matches and 0x11, 0x14 and 0x18 do not, so
        // only textEleven is written.
        if ((dirtyFlags & 0x11L) != 0) {
            // After a setter was given null, labelValue stays null and null is written to
            // textNine.
            if(labelData != null) {
                // read LabelData.getValue()
                labelValue = labelData.getValue();
            }
        }
        // read ValueData.getValue()
        if ((dirtyFlags & 0x12L) != 0) {
            if(valueData != null) {
                // read ValueData.getValue()
                valueValue = valueData.getValue();
            }
        }
        // read SubtitleData.getValue()
        if ((dirtyFlags & 0x14L) != 0) {
            if(subtitleData != null) {
                // read SubtitleData.getValue()
                subtitleValue = subtitleData.getValue();
            }
        }
        // read TitleData.getValue()
        if ((dirtyFlags & 0x18L) != 0) {
            if(titleData != null) {
                // read TitleData.getValue()
                titleValue = titleData.getValue();
            }
        }
        // Writes run only after all reads, and each uses the same mask as its read, so a view is
        // written only when its value was just read.
        if ((dirtyFlags & 0x11L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textNine, labelValue);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTwelve, subtitleValue);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textEleven, valueValue);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTen, titleValue);
        }
    }

    /**
     * True while any bit is set, including the initial -1 before invalidateAll and any bit set
     * since the last executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Routes the variable ids to the setters: 32 label, 31 value, 24 subtitle, 9 title. A null
     * variable is accepted and unregisters, while an object that is not a MutableLiveData throws
     * ClassCastException. Unknown ids return false and change nothing.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (32 == variableId) {
            setLabelData((androidx.lifecycle.MutableLiveData<String>) variable);
        }
        else if (31 == variableId) {
            setValueData((androidx.lifecycle.MutableLiveData<String>) variable);
        }
        else if (24 == variableId) {
            setSubtitleData((androidx.lifecycle.MutableLiveData<String>) variable);
        }
        else if (9 == variableId) {
            setTitleData((androidx.lifecycle.MutableLiveData<String>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
