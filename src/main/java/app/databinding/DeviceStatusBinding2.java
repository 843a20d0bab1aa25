/*
 * Concrete binding for a layout with a LinearLayout root, a device-name text, a progress bar and
 * success and failed texts. It has no variables, so its bind pass only clears the dirty flag. The
 * constructor maps five slots and passes four views to ProgressDialogBinding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.torronex.myhue.R;

public class DeviceStatusBinding2 extends ProgressDialogBinding {

    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.tvDeviceName, 1);
        VIEW_IDS.put(R.id.progresBar, 2);
        VIEW_IDS.put(R.id.tvSuccess, 3);
        VIEW_IDS.put(R.id.tvFailed, 4);
    }
    private final android.widget.LinearLayout
            mRoot;

    /**
     * Starts at -1 and becomes 0x1 in the constructor's invalidateAll; hasPendingBindings reports
     * true until executeBindings sets it to 0.
     */
    private long mDirtyFlags = -1L;

    public DeviceStatusBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, VIEW_IDS));
    }
    private DeviceStatusBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // ProgressDialogBinding takes failedText before successText, hence slot 4 (tvFailed)
        // before slot 3 (tvSuccess); swapping them would put each text in the other's field.
        super(bindingComponent, root, 0
                , (android.widget.ProgressBar) bindings[2]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[3]
        );
        this.mRoot = (android.widget.LinearLayout) bindings[0];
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
