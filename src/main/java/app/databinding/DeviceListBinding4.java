/*
 * Shows three Integer LiveData values as text in textView2, textView4 and textView5, refreshing
 * only the views whose source changed. Each setter registers its LiveData under a local field
 * index and sets a dirty bit. onFieldChange maps a later value change on that index back to the
 * same bit, and bit 0x8 from invalidateAll stands for all three. executeBindings takes and clears
 * the bits, reads each LiveData whose mask matches, turns the Integer into a String and sets it on
 * its view. setFirstLevel's value lands in textView5, setThirdLevel's in textView2 and
 * setSecondLevel's in textView4.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torronex.myhue.R;

public class DeviceListBinding4 extends RecyclerBindingBase  {

    /**
     * Slots 0 to 3 have no entry in this map; slot 0 is the root, which the constructor reads as
     * mboundView0.
     */
    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.constraintLayout4, 4);
        viewIds.put(R.id.imageView17, 5);
        viewIds.put(R.id.imageView18, 6);
        viewIds.put(R.id.imageView21, 7);
        viewIds.put(R.id.textView50, 8);
        viewIds.put(R.id.textView52, 9);
        viewIds.put(R.id.textView56, 10);
        viewIds.put(R.id.textView55, 11);
        viewIds.put(R.id.imageView19, 12);
        viewIds.put(R.id.imageView20, 13);
        viewIds.put(R.id.group_list_device, 14);
        viewIds.put(R.id.loading, 15);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DeviceListBinding4(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 16 slots cover indices 0 to 15, and the highest is the ProgressBar in slot 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, viewIds));
    }
    private DeviceListBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 3 observed local fields, one for each LiveData setter. The casts follow the
        // base constructor's parameter order.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ProgressBar) bindings[15]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The three views that receive text in executeBindings have their tags cleared once they
        // are held.
        this.textView2.setTag(null);
        this.textView4.setTag(null);
        this.textView5.setTag(null);
        setRootTag(root);
        // The first pass runs with bit 0x8, so all three texts are written, as "0" when no
        // LiveData has been set.
        invalidateAll();
    }

    /**
     * Bit 0x8 is part of every mask in executeBindings (0x9, 0xa and 0xc), so this one bit
     * refreshes all three views.
     */
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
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
    public void setFirstLevel(@Nullable androidx.lifecycle.LiveData<java.lang.Integer> FirstLevel) {
        // This setter uses local field 0 and bit 0x1 and stores into firstLevelData. The index,
        // the bit and the case in onFieldChange must stay in step.
        updateLiveDataRegistration(0, FirstLevel);
        this.firstLevelData = FirstLevel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property ID 20 is the ID that setVariable routes to this setter.
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    /**
     * Uses local field 2, bit 0x4 and property ID 21. onFieldChange case 2 sets the same bit, and
     * executeBindings writes this value to textView4.
     */
    @Override
    public void setSecondLevel(@Nullable androidx.lifecycle.LiveData<java.lang.Integer> SecondLevel) {
        updateLiveDataRegistration(2, SecondLevel);
        this.secondLevelData = SecondLevel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setThirdLevel(@Nullable androidx.lifecycle.LiveData<java.lang.Integer> ThirdLevel) {
        // Local field 1 and bit 0x2, stored into thirdLevelData.
        updateLiveDataRegistration(1, ThirdLevel);
        this.thirdLevelData = ThirdLevel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Property ID 22 matches the setVariable branch that calls this setter.
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    /**
     * Each case calls the helper that sets the same bit as the setter owning that field: field 0
     * sets 0x1 like setFirstLevel, field 1 sets 0x2 like setThirdLevel, and field 2 sets 0x4 like
     * setSecondLevel. Returning true requests a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeThirdData((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeFirstData((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeSecondData((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Field ID 0 means the LiveData's value changed and sets 0x1; any other field ID reports no
     * change and leaves the flags alone.
     */
    private boolean onChangeThirdData(androidx.lifecycle.LiveData<java.lang.Integer> ThirdData, int fieldId) {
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
     * Sets 0x4, setSecondLevel's bit, for a value change on local field 2.
     */
    private boolean onChangeSecondData(androidx.lifecycle.LiveData<java.lang.Integer> SecondData, int fieldId) {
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
     * Sets 0x2, setThirdLevel's bit, for a value change on local field 1.
     */
    private boolean onChangeFirstData(androidx.lifecycle.LiveData<java.lang.Integer> FirstData, int fieldId) {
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot and clears the flags under the lock, so changes made during the pass
        // set new bits for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The local named thirdLevelData holds the LiveData from setFirstLevel, and the local
        // named firstLevelData holds the one from setThirdLevel. The masks below follow the bits
        // of those setters.
        androidx.lifecycle.LiveData<java.lang.Integer> thirdLevelData = this.firstLevelData;
        androidx.lifecycle.LiveData<java.lang.Integer> firstLevelData = this.thirdLevelData;
        androidx.lifecycle.LiveData<java.lang.Integer> secondLevelData = this.secondLevelData;
        java.lang.Integer thirdLevelDataGet = null;
        java.lang.String textViewAndroidTextSecondDataVal = null;

        java.lang.String androidTextFirstDataVal = null;

        java.lang.String textViewAndroidTextThirdDataVal = null;

        java.lang.Integer secondLevelDataGet = null;

        java.lang.Integer firstLevelDataGet = null;

        // 0x9 is setFirstLevel's bit 0x1 or the all-bit 0x8. Example: a LiveData holding 42 yields
        // "42", while a null LiveData or a null value unboxes to 0 and yields "0".
        if ((dirtyFlags & 0x9L) != 0) {



                if (thirdLevelData != null) {
                    thirdLevelDataGet = thirdLevelData.getValue();
                }
            textViewAndroidTextThirdDataVal = java.lang.String.valueOf(ViewDataBinding.safeUnbox(thirdLevelDataGet));
        }
        // 0xa is setThirdLevel's bit 0x2 or 0x8, and this value goes to textView2.
        if ((dirtyFlags & 0xaL) != 0) {



                if (firstLevelData != null) {
                    firstLevelDataGet = firstLevelData.getValue();
                }
            androidTextFirstDataVal = java.lang.String.valueOf(ViewDataBinding.safeUnbox(firstLevelDataGet));
        }
        // 0xc is setSecondLevel's bit 0x4 or 0x8, and this value goes to textView4.
        if ((dirtyFlags & 0xcL) != 0) {



                if (secondLevelData != null) {
                    secondLevelDataGet = secondLevelData.getValue();
                }
            textViewAndroidTextSecondDataVal = java.lang.String.valueOf(ViewDataBinding.safeUnbox(secondLevelDataGet));
        }
        // Views are written only after every string is computed. Each write uses the same mask
        // that computed its value, so an unchanged source leaves its view untouched.
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView2, androidTextFirstDataVal);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView4, textViewAndroidTextSecondDataVal);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView5, textViewAndroidTextThirdDataVal);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * IDs 20, 21 and 22 match the IDs the setters announce; any other ID returns false.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (20 == variableId) {
            setFirstLevel((androidx.lifecycle.LiveData<java.lang.Integer>) variable);
        }
        else if (21 == variableId) {
            setSecondLevel((androidx.lifecycle.LiveData<java.lang.Integer>) variable);
        }
        else if (22 == variableId) {
            setThirdLevel((androidx.lifecycle.LiveData<java.lang.Integer>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
