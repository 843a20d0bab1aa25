/*
 * Binding for a Wi-Fi setup form. It has a network name, a button to pick another network, and
 * inputs for password, device name and device count. A group spinner and a connect control
 * complete the form. Eight slots are mapped by id and passed to the base constructor. The layout
 * binds no variables, so the form is read and filled through the exposed views, and a rebind pass
 * only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torronex.myhue.R;

public class WifiSetupBinding extends FormBinding {

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvWifiName, 1);
        sViewsWithIds.put(R.id.btnChooseOtherWifi, 2);
        sViewsWithIds.put(R.id.edtPassword, 3);
        sViewsWithIds.put(R.id.edtDeviceName, 4);
        sViewsWithIds.put(R.id.spnChooseGroup, 5);
        sViewsWithIds.put(R.id.edtDeviceCount, 6);
        sViewsWithIds.put(R.id.btnConnect, 7);
    }

    // views
    private final LinearLayout rootLayout;

    public WifiSetupBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private WifiSetupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order: slot 2 choose-other button, 7 connect, 6 device count, 4 device name, 3
        // password, 5 group spinner, 1 network name. The connect view is cast to TextView, so any
        // TextView subclass in the layout fits.
        super(bindingComponent, root, 0,
                (com.rilixtech.materialfancybutton.MaterialFancyButton) bindings[2]
                , (android.widget.TextView) bindings[7]
                , (com.libizo.CustomEditText) bindings[6]
                , (com.libizo.CustomEditText) bindings[4]
                , (com.libizo.CustomEditText) bindings[3]
                , (android.widget.Spinner) bindings[5]
                , (android.widget.TextView) bindings[1]
        );
        // initialize components
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Starts with one pending bit, so the first pass runs and clears it even though nothing is
        // bound.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        return false;
    }
}
