/*
 * Binds two LiveData strings into the profile screen's name and email input fields, alongside the
 * other profile views passed to AbstractSettingsBinding. setSecondLabel and setFirstLabel (or
 * setVariable with ids 23 and 9) store the title and subtitle LiveData, register them as observed
 * fields 0 and 2, and set dirty bits 0x1 and 0x4. A later change to either LiveData arrives
 * through onFieldChange and sets the same bit. executeBindings snapshots and clears the bits, then
 * copies each current value into nameInput or emailInput only when its own bit or the full-rebind
 * bit 0x8 is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.torronex.myhue.R;
import com.libizo.CustomEditText;
import com.rilixtech.materialfancybutton.MaterialFancyButton;

public class ProfileBinding extends AbstractSettingsBinding 
{
    /**
     * Slots 1 and 2 are absent here; they hold the two CustomEditText views, so this table only
     * places the other eleven views at slots 3 to 13.
     */
    private static final SparseIntArray sViewIds;
    private long dirtyFlags;
    private final LinearLayout rootLayout;
    
    static {
        (sViewIds = new SparseIntArray()).put(R.id.btnChangePassword, 3);
        ProfileBinding.sViewIds.put(R.id.btnLogout, 4);
        ProfileBinding.sViewIds.put(R.id.textView14, 5);
        ProfileBinding.sViewIds.put(R.id.textView25, 6);
        ProfileBinding.sViewIds.put(R.id.textView27, 7);
        ProfileBinding.sViewIds.put(R.id.textView28, 8);
        ProfileBinding.sViewIds.put(R.id.textView29, 9);
        ProfileBinding.sViewIds.put(R.id.btnChangeAvatar, 10);
        ProfileBinding.sViewIds.put(R.id.user_image, 11);
        ProfileBinding.sViewIds.put(R.id.registerscene_display_name_edt, 12);
        ProfileBinding.sViewIds.put(R.id.btnSave, 13);
    }
    
    public ProfileBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View view) {
        // 14 slots: the root at 0, the two inputs at 1 and 2, and the eleven ids above.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 14, null, ProfileBinding.sViewIds));
    }
    
    private ProfileBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // The 3 tells ViewDataBinding to track three observed fields, matching ids 0 to 2 handled
        // by onFieldChange.
        super(bindingComponent, view, 3, (Button)array[10], (MaterialFancyButton)array[3], (MaterialFancyButton)array[4], (TextView)array[13], (CustomEditText)array[1], (LinearLayout)array[12], (CustomEditText)array[2], (TextView)array[5], (TextView)array[6], (TextView)array[7], (TextView)array[8], (TextView)array[9], (ImageView)array[11]);
        this.dirtyFlags = -1L;
        this.nameInput.setTag((Object)null);
        (this.rootLayout = (LinearLayout)array[0]).setTag((Object)null);
        this.emailInput.setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    private boolean onSecondaryChanged(final androidx.lifecycle.MutableLiveData<String> liveData, final int n) {
        // Only property id 0 is handled; any other id leaves the flags untouched and reports no
        // change.
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            // This is the subtitle bit, also set by setFirstLabel; executeBindings() reads it into emailInput.
            this.dirtyFlags |= 0x4L;
            return true;
        }
    }
    
    private boolean onEnabledChanged(final androidx.lifecycle.MutableLiveData<Boolean> liveData, final int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
            return true;
        }
    }
    
    /**
     * Routed from observed field 0, the title LiveData registered by setSecondLabel; bit 0x1 makes
     * the next executeBindings rewrite nameInput.
     */
    private boolean onPrimaryChanged(final androidx.lifecycle.MutableLiveData<String> liveData, final int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
            return true;
        }
    }
    
    @Override
    public void setFirstLabel(final androidx.lifecycle.MutableLiveData<String> subtitleData) {
        // Registering under field id 2 drops the observer on any previous LiveData in that slot
        // and observes the new one, so later value changes reach onSecondaryChanged.
        this.updateLiveDataRegistration(2, subtitleData);
        this.subtitleData = subtitleData;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        // Property id 9 is the same id that setVariable routes here; requestRebind then schedules
        // executeBindings.
        this.notifyPropertyChanged(9);
        super.requestRebind();
    }
    
    @Override
    public void setSecondLabel(final androidx.lifecycle.MutableLiveData<String> titleData) {
        this.updateLiveDataRegistration(0, titleData);
        this.titleData = titleData;
        synchronized (this) {
            // Only the title bit is set, so the next pass rewrites nameInput and leaves emailInput
            // alone.
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(23);
        super.requestRebind();
    }
    
    public void invalidateAll() {
        synchronized (this) {
            // 8 is the full-rebind bit, and it is included in both masks in executeBindings().
            this.dirtyFlags = 8L;
        }
        this.requestRebind();
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and zeroing the flags in one locked step means a change arriving during this
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final LiveData<String> titleData = this.titleData;
        final LiveData<String> subtitleData = this.subtitleData;
        // title changed or full rebind
        final long n = dirtyFlags & 0x9L;
        // subtitle changed or full rebind
        final long n2 = dirtyFlags & 0xCL;
        // After setSecondLabel alone the flags are 0x1, so n = 1, n2 = 0 and only nameInput is
        // written. After invalidateAll, both masks hit bit 0x8.
        String s = null;
        String s2;
        if (n != 0L && titleData != null) {
            s2 = (String)titleData.getValue();
        }
        else {
            s2 = null;
        }
        if (n2 != 0L && subtitleData != null) {
            s = (String)subtitleData.getValue();
        }
        if (n != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameInput, s2);
        }
        if (n2 != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailInput, s);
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
        // n is the observed field id given at registration; n2 is passed on so each handler can
        // ignore property ids other than 0.
        switch (n) {
            default: {
                return false;
            }
            case 2: {
                return this.onSecondaryChanged((androidx.lifecycle.MutableLiveData<String>)o, n2);
            }
            case 1: {
                return this.onEnabledChanged((androidx.lifecycle.MutableLiveData<Boolean>)o, n2);
            }
            case 0: {
                return this.onPrimaryChanged((androidx.lifecycle.MutableLiveData<String>)o, n2);
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 9 and 23 match the property ids the two setters notify. Any other id returns false,
        // and an argument that is not a MutableLiveData throws ClassCastException in the cast.
        if (9 == variableId) {
            setFirstLabel((androidx.lifecycle.MutableLiveData<String>) variable);
        }
        else if (23 == variableId) {
            setSecondLabel((androidx.lifecycle.MutableLiveData<String>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
