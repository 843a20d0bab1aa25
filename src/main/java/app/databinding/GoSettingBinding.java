/*
 * Binds a layout whose only view mapped by id is the btnGoSetting button, which goes to
 * GoSettingBindingBase; the root LinearLayoutCompat is kept here. There are no variables and no
 * observed fields, so dirtyFlags only records whether the first bind pass has run. The
 * constructor's invalidateAll sets bit 0x1 and requests a rebind, and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torronex.myhue.R;
import com.rilixtech.materialfancybutton.MaterialFancyButton;

public class GoSettingBinding extends GoSettingBindingBase {

    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.btnGoSetting, 1);
    }

    // views
    private final LinearLayoutCompat rootLayout;
    private long dirtyFlags = -1;

    public GoSettingBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: 0 for the root and 1 for the button from viewIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null,
                viewIds));
    }

    private GoSettingBinding(DataBindingComponent bindingComponent, View root,
                             Object[] bindings) {
        // Zero local fields means no LiveData or observable is ever registered, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (MaterialFancyButton) bindings[1]
        );

        this.rootLayout = (LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);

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
