/*
 * Binds the device-connect form layout. mapBindings walks the root view once, and the private
 * constructor hands the five views it finds to FormBindingBase in this order: title, type text,
 * name input, group spinner, connect button. The layout has no variables or observed fields, so
 * the dirty flag only tracks whether the first rebind has run, and executeBindings just clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torronex.myhue.R;
import com.libizo.CustomEditText;
import com.rilixtech.materialfancybutton.MaterialFancyButton;

public class DeviceConnectBinding extends FormBindingBase {

    /**
     * Maps each layout view id to its slot in the bindings array; slot 0 is left for the root
     * view.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.adddevicescene_addez_connect_tittle, 1);
        viewIds.put(R.id.adddevicescene_addez_connect_type, 2);
        viewIds.put(R.id.adddevicescene_addez_connect_wifi_device_name, 3);
        viewIds.put(R.id.adddevicescene_addez_connect_wifi_group_spinner, 4);
        viewIds.put(R.id.btnConnect, 5);
    }

    // views
    private final LinearLayout rootLayout;
    /**
     * -1 marks everything dirty until invalidateAll in the constructor narrows it to 0x1. Every
     * read and write of this field holds this object's lock.
     */
    private long dirtyFlags = -1;

    public DeviceConnectBinding(DataBindingComponent bindingComponent,
                                View root) {
        // Six slots cover slot 0 for the root plus slots 1 to 5 from viewIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null,
                viewIds));
    }

    private DeviceConnectBinding(DataBindingComponent bindingComponent, View root,
                                 Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (CustomEditText) bindings[3]
                , (Spinner) bindings[4]
                , (MaterialFancyButton) bindings[5]
        );

        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the marker tag mapBindings read on the root, so it does not stay on the view.
        this.rootLayout.setTag(null);

        // Stores this binding on the root view so DataBindingUtil.getBinding(root) can find it
        // later.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        return false;
    }
}
