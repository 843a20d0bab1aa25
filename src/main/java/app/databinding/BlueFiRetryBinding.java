/*
 * Concrete binding for a layout whose RelativeLayout root holds a LinearLayout, a RecyclerView and
 * two MaterialFancyButtons. It declares no variables and observes no fields. The constructor maps
 * the views into an array, passes four of them to DeviceListBinding2 and schedules one bind, whose
 * only effect is to clear the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.torronex.myhue.R;

public class BlueFiRetryBinding extends DeviceListBinding2 {

    /**
     * Maps each view id to its slot in the bindings array; slot 0 is the root, so mapBindings
     * needs 5 slots.
     */
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.layoutBlueFi, 1);
        VIEW_IDS.put(R.id.rvData, 2);
        VIEW_IDS.put(R.id.btnRetry, 3);
        VIEW_IDS.put(R.id.btnReturnHome, 4);
    }
    private final android.widget.RelativeLayout
            mRoot;

    /**
     * -1 starts with every bit set; invalidateAll then narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public BlueFiRetryBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, VIEW_IDS));
    }
    private BlueFiRetryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in the superclass's parameter order: 3 retry, 4 return home, 1 layout, 2 list,
        // with zero observed fields.
        super(bindingComponent, root, 0
                , (com.rilixtech.materialfancybutton.MaterialFancyButton) bindings[3]
                , (com.rilixtech.materialfancybutton.MaterialFancyButton) bindings[4]
                , (android.widget.LinearLayout) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        );
        this.mRoot = (android.widget.RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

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
            return false;
        }
    }

    /**
     * No field is ever registered, so no change can arrive here and every id yields false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        return false;
    }
}
