/*
 * Keeps the save button's enabled state in step with a LiveData<Boolean>, recomputing it in
 * batched binding passes. setLoadingState registers the LiveData as local field 0 and sets dirty
 * bit 0x1; later value changes arrive through onFieldChange, which sets the same bit.
 * invalidateAll sets bit 0x2, and executeBindings runs the expression when either bit is set. It
 * reads the LiveData's current value and applies it to btnSaveEffect. Each method that touches the
 * dirty flags does so under the binding's own lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torronex.myhue.R;

/**
 * Binds the add-effect layout. Its only expression enables btnSaveEffect from the LiveData
 * passed to setLoadingState.
 */
public class AddEffectBinding extends ChartBindingBase  {

    /**
     * Maps layout view IDs to slots, so mapBindings can place each view it finds into the bindings
     * array that the private constructor reads by index.
     */
    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();
    static {
        // Keys are view IDs and values are slots in the bindings array. Slots 0 and 1 are not
        // listed: slot 0 is the root, and slot 1 (btnSaveEffect) is found by its tag rather than
        // its ID.
        viewIds.put(R.id.common_add_effect_add_action_btn, 2);
        viewIds.put(R.id.common_add_effect_name_edt, 3);
        viewIds.put(R.id.common_add_effect_chart, 4);
        viewIds.put(R.id.common_add_effect_textView19, 5);
        viewIds.put(R.id.common_add_effect_textView21, 6);
        viewIds.put(R.id.common_add_effect_textView22, 7);
        viewIds.put(R.id.common_add_effect_textView4, 8);
        viewIds.put(R.id.common_add_effect_textView5, 9);
        viewIds.put(R.id.effect_name_tv, 10);
        viewIds.put(R.id.tv_duration, 11);
    }
    /**
     * The root ConstraintLayout from slot 0, kept so its binding tag can be cleared in the
     * constructor.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Collects 12 slots, 0 to 11, which matches the highest index the private constructor reads.
     */
    public AddEffectBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, viewIds));
    }
    private AddEffectBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, which is the single LiveData from
        // setLoadingState. The casts must follow the base constructor's parameter order, so moving
        // a slot means changing both sides.
        super(bindingComponent, root, 1
            , (com.rilixtech.materialfancybutton.MaterialFancyButton) bindings[2]
            , (com.github.mikephil.charting.charts.CombinedChart) bindings[4]
            , (com.rilixtech.materialfancybutton.MaterialFancyButton) bindings[1]
            , (com.libizo.CustomEditText) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        // Clears the tag that let mapBindings find this view, now that the view is held in a
        // field.
        this.btnSaveEffect.setTag(null);
        this.effectNameTv = (android.widget.TextView) bindings[10];
        this.tvDuration = (android.widget.TextView) bindings[11];
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass sets the button's enabled state even before
        // setLoadingState is called; with no LiveData the button comes out disabled.
        invalidateAll();
    }

    /**
     * Assigns bit 0x2 rather than ORing it, because executeBindings treats 0x2 as covering every
     * expression, so any finer bits still pending are subsumed.
     */
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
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

    /**
     * The order matters: the new LiveData is registered under local field 0 before it is stored,
     * then bit 0x1 marks the expression dirty, property 1 is announced and a rebind is scheduled.
     */
    @Override
    public void setLoadingState(@Nullable androidx.lifecycle.LiveData<java.lang.Boolean> LoadingState) {
        updateLiveDataRegistration(0, LoadingState);
        this.loadingState = LoadingState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Called when an observed field changes; returning true asks for a rebind. Only local field 0
     * is observed, so any other ID is ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Field ID 0 means the whole value changed and sets bit 0x1, the same bit that setLoadingState
     * sets; any other field ID reports no change.
     */
    private boolean onChangeEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> Enabled, int fieldId) {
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step, so a change that arrives during this pass
        // sets fresh bits and gets another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> loadingStateEnabled = loadingState;
        java.lang.Boolean loadingStateEnabledGet = null;
        boolean viewEnabled = false;

        // Example: a LiveData holding TRUE with flags 0x1 gives 0x1 & 0x3 != 0, getValue returns
        // TRUE and the button is enabled. A null LiveData or a null value unboxes to false.
        if ((dirtyFlags & 0x3L) != 0) {



                if (loadingStateEnabled != null) {
                    loadingStateEnabledGet = loadingStateEnabled.getValue();
                }


                viewEnabled = ViewDataBinding.safeUnbox(loadingStateEnabledGet);
        }
        // All values are computed first and the views are touched afterwards, under the same mask.
        if ((dirtyFlags & 0x3L) != 0) {

            this.btnSaveEffect.setEnabled(viewEnabled);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Variable ID 1 is the ID that setLoadingState announces. Any other ID returns false, and a
     * value that is not a LiveData fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setLoadingState((androidx.lifecycle.LiveData<java.lang.Boolean>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
