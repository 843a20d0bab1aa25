/*
 * Binds a group or scene settings screen. The public constructor maps twenty view slots, the
 * private one hands most of them to SceneBaseBinding, and four setters connect LiveData strings
 * that executeBindings() writes into four text views. Each setter registers its LiveData in a
 * local field slot, sets a dirty bit and requests a rebind; later value changes come back through
 * onFieldChange(), which sets the bit for that slot. executeBindings() takes and clears the bits
 * under the object lock, then reads and writes only the values whose bit, or the full-rebind bit
 * 64, is set. setEnabledData and setPasswordData store their LiveData without registering or
 * marking anything.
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
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.torronex.myhue.R;
import com.kyleduo.switchbutton.SwitchButton;
import com.rilixtech.materialfancybutton.MaterialFancyButton;

/**
 * Binds up to four LiveData strings into four text views. The base is told of six local fields,
 * numbered 0 to 5 in onFieldChange().
 */
public class GroupSceneSettingsBinding extends SceneBaseBinding {

    /**
     * Slots 1 to 4 have no id here; mapBindings fills them from the views' binding tags, which the
     * constructor clears. Slot 0 is the root.
     */
    private static final SparseIntArray sViewIds;
    private final ConstraintLayout rootLayout;
    /**
     * Pending-change bits, read and written only under this object's lock. The initial -1 is
     * replaced by 64 when the constructor calls invalidateAll().
     */
    private long dirtyFlags = -1L;

    public GroupSceneSettingsBinding(DataBindingComponent bindingComponent, View root) {
        // Array size 20 covers slot 0 through the highest mapped slot, 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, null, sViewIds));
    }

    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.groupscene_setting_layout_holder, 5);
        sViewIds.put(R.id.imageView13, 6);
        sViewIds.put(R.id.addgroup_change_image_btn, 7);
        sViewIds.put(R.id.groupscene_setting_textView34, 8);
        sViewIds.put(R.id.groupscene_setting_edit_name, 9);
        sViewIds.put(R.id.constraintLayout3, 10);
        sViewIds.put(R.id.groupscene_setting_textView13, 11);
        sViewIds.put(R.id.groupscene_setting_textView29, 12);
        sViewIds.put(R.id.groupscene_setting_textView31, 13);
        sViewIds.put(R.id.groupscene_setting_textView32, 14);
        sViewIds.put(R.id.button2, 15);
        sViewIds.put(R.id.groupscene_change_location_btn, 16);
        sViewIds.put(R.id.groupscene_setting_textView35, 17);
        sViewIds.put(R.id.groupscene_setting_lifi_switch, 18);
        sViewIds.put(R.id.groupscene_setting_cloud_switch, 19);
    }

    /**
     * Handles local field 4. Bit 16 is in none of the masks executeBindings() tests, so it marks
     * pending work without updating a view, and none of this class's setters registers slot 4.
     */
    private boolean onSwitchStateChanged(MutableLiveData<Boolean> runnableId, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 16L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Handles local field 1 with bit 2, which, like bit 16, is in no mask in executeBindings().
     */
    private boolean onNameChanged(MutableLiveData<String> runnableId, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Handles local field 2, where setNameData registers; bit 4 plus 64 forms mask 68, which
     * refreshes titleText.
     */
    private boolean onNameDataChanged(MutableLiveData<String> runnableId, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Handles local field 5, where setTitleData registers; bit 32 plus 64 forms mask 96, which
     * refreshes infoText.
     */
    private boolean onLifiTextChanged(MutableLiveData<String> runnableId, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 32L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Handles local field 3, where setNoteData registers; bit 8 plus 64 forms mask 72, which
     * refreshes labelText.
     */
    private boolean onLocationChanged(MutableLiveData<String> runnableId, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 8L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Handles local field 0, the slot setMailData registers under. It sets bit 1, the same bit
     * setMailData sets, which executeBindings() tests with mask 65.
     */
    private boolean onTitleChanged(MutableLiveData<String> runnableId, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Each case number must match the slot a setter passes to updateLiveDataRegistration(): 0 mail, 2 name, 3 label, 5
     * title. Every handler reacts only to fieldId 0 and returns false otherwise.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A true result makes ViewDataBinding schedule a rebind; false drops the notification.
        switch (localFieldId) {
            case 0:
                return this.onTitleChanged((MutableLiveData)object, fieldId);
            case 1:
                return this.onNameChanged((MutableLiveData)object, fieldId);
            case 2:
                return this.onNameDataChanged((MutableLiveData)object, fieldId);
            case 3:
                return this.onLocationChanged((MutableLiveData)object, fieldId);
            case 4:
                return this.onSwitchStateChanged((MutableLiveData)object, fieldId);
            case 5:
                return this.onLifiTextChanged((MutableLiveData)object, fieldId);
            default:
                return false;
        }
    }

    // Bits 0x1-0x20 mark the six observed fields as changed; 0x40 rebinds everything.
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 64 replaces any pending bits, but nothing is lost, since 64 is part of
            // every mask in executeBindings().
            dirtyFlags = 64L;
        }

        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        LiveData mailData;
        LiveData nameData;
        LiveData labelData;
        LiveData titleData;
        String titleTitle;
        String titleDescription;
        String titleName;
        String titleMail;
        // Snapshot and clear the flags under the lock, so a setter or value change arriving during
        // the work below sets fresh bits for the next pass instead of being erased.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Each LiveData field is read once into a local, and the whole pass uses that reference
        // even if a setter swaps the field meanwhile.
        mailData = this.mailData;
        nameData = this.nameData;
        labelData = this.noteData;
        titleData = this.titleData;
        titleMail = null;
        LiveData mailTitle;
        // Mask 65 is 64 plus bit 1 for mail. After invalidateAll the flags are 64, so all four
        // reads run. A null LiveData leaves its string null, and that null still goes to setText.
        if ((dirtyFlags & 65L) != 0L && mailData != null) {
            mailTitle = (LiveData)mailData;
            titleMail = (String)mailTitle.getValue();
        }

        titleName = null;
        LiveData nameTitle;
        // Example: after setNameData alone the flags are 4. 4 & 68 is nonzero, so the name is read
        // and written, while 4 & 65, 4 & 72 and 4 & 96 are zero and those views keep their text.
        if ((dirtyFlags & 68L) != 0L && nameData != null) {
            nameTitle = (LiveData)nameData;
            titleName = (String)nameTitle.getValue();
        }

        titleDescription = null;
        LiveData labelTitle;
        if ((dirtyFlags & 72L) != 0L && labelData != null) {
            labelTitle = (LiveData)labelData;
            titleDescription = (String)labelTitle.getValue();
        }

        titleTitle = null;
        LiveData infoTitle;
        if ((dirtyFlags & 96L) != 0L && titleData != null) {
            infoTitle = (LiveData)titleData;
            titleTitle = (String)infoTitle.getValue();
        }

        // Writes happen only after all four reads, and each view is written under the same mask
        // that gated its read.
        if ((dirtyFlags & 68L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, titleName);
        }

        if ((dirtyFlags & 65L) != 0L) {
            TextViewBindingAdapter.setText(this.statusText, titleMail);
        }

        if ((dirtyFlags & 72L) != 0L) {
            TextViewBindingAdapter.setText(this.labelText, titleDescription);
        }

        if ((dirtyFlags & 96L) != 0L) {
            TextViewBindingAdapter.setText(this.infoText, titleTitle);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Only this object's flags are checked; no child binding is consulted.
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void setMailData(MutableLiveData<String> runnableId) {
        // Slot 0 must match case 0 in onFieldChange(), whose handler sets the same bit 1 as below.
        updateLiveDataRegistration(0, runnableId);
        // Stored after registration. A null argument drops the slot 0 registration, and the next
        // pass sets statusText to null.
        this.mailData = runnableId;
        synchronized (this) {
            dirtyFlags |= 1L;
        }

        // Property id 32 is the same id setVariable() routes to this setter, so observers of the
        // binding learn which variable changed.
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    public void setNameData(MutableLiveData<String> runnableId) {
        // Slot 2 pairs with case 2 in onFieldChange(), which sets bit 4 like this setter.
        updateLiveDataRegistration(2, runnableId);
        this.nameData = runnableId;
        synchronized (this) {
            dirtyFlags |= 4L;
        }

        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setNoteData(MutableLiveData<String> runnableId) {
        // Slot 3 pairs with case 3 in onFieldChange(), which sets bit 8 like this setter.
        updateLiveDataRegistration(3, runnableId);
        this.noteData = runnableId;
        synchronized (this) {
            dirtyFlags |= 8L;
        }

        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public void setTitleData(MutableLiveData<String> runnableId) {
        // Slot 5 pairs with case 5 in onFieldChange(), which sets bit 32 like this setter.
        updateLiveDataRegistration(5, runnableId);
        this.titleData = runnableId;
        synchronized (this) {
            dirtyFlags |= 32L;
        }

        notifyPropertyChanged(18);
        super.requestRebind();
    }

    private GroupSceneSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The six passed as the local field count matches cases 0 to 5 of onFieldChange(). The
        // views go out in the order the SceneBaseBinding constructor takes them, not in slot
        // order.
        super(bindingComponent, root, 6, (MaterialFancyButton)bindings[7], (Button)bindings[15], (ConstraintLayout)bindings[10], (Button)bindings[16], (SwitchButton)bindings[19], (ImageButton)bindings[9], (ConstraintLayout)bindings[5], (SwitchButton)bindings[18], (TextView)bindings[2], (TextView)bindings[11], (TextView)bindings[3], (TextView)bindings[12], (TextView)bindings[4], (TextView)bindings[13], (TextView)bindings[14], (TextView)bindings[8], (TextView)bindings[17], (TextView)bindings[1], (ImageView)bindings[6]);
        // These four are the views executeBindings() writes, read from slots 2, 1, 3 and 4 in the super call.
        this.titleText.setTag(null);
        this.statusText.setTag(null);
        this.labelText.setTag(null);
        this.infoText.setTag(null);
        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the flags to 64, so the first pass writes all four text views, each with null until
        // a setter supplies a LiveData.
        this.invalidateAll();
    }

    @Override
    public void setEnabledData(MutableLiveData<Boolean> runnableId) {
        // Only stores the reference: no slot is registered, no bit is set and no rebind is
        // requested, and executeBindings() never reads enabledData.
        this.enabledData = runnableId;
    }

    @Override
    public void setPasswordData(MutableLiveData<String> runnableId) {
        // Like setEnabledData, this only stores the reference; nothing here reads passwordData.
        this.passwordData = runnableId;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Routes the four ids whose setters call notifyPropertyChanged() with the same number; any
        // other id returns false without storing anything.
        boolean variableSet = true;
        if (32 == variableId) {
            setMailData((MutableLiveData<String>) variable);
        }
        else if (11 == variableId) {
            setNameData((MutableLiveData<String>) variable);
        }
        else if (31 == variableId) {
            setNoteData((MutableLiveData<String>) variable);
        }
        else if (18 == variableId) {
            setTitleData((MutableLiveData<String>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
