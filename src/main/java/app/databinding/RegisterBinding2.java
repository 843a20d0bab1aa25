/*
 * Binds a registration form of four custom edit fields inside a LinearLayout root, and it has no
 * variables or observed data. The public constructor maps the root to slot 0 and the four fields
 * to slots 1 to 4. The private constructor passes all five to RegisterFormBaseBinding.
 * Construction ends by flagging a rebind, and executeBindings() only clears that flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.torronex.myhue.R;
import com.libizo.CustomEditText;

public class RegisterBinding2 extends RegisterFormBaseBinding {

    private static final SparseIntArray sViewIds;
    /**
     * There is no separate root field here: the root LinearLayout from slot 0 is kept by the base
     * and reached as formLayout.
     */
    private long dirtyFlags = -1L;

    public RegisterBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewIds));
    }

    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.edtName, 1);
        sViewIds.put(R.id.edtPhoneNumber, 2);
        sViewIds.put(R.id.edtPassword, 3);
        sViewIds.put(R.id.edtConfirmPassword, 4);
    }

    /**
     * Sets flag 1 so hasPendingBindings() reports pending work until executeBindings() clears it.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    private RegisterBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go out in the order 4, 1, 3, 2, 0, which is confirm password, name, password,
        // phone number, then the root. The base constructor's parameter order decides which field
        // each view lands in.
        super(bindingComponent, root, 0, (CustomEditText)bindings[4], (CustomEditText)bindings[1], (CustomEditText)bindings[3], (CustomEditText)bindings[2], (LinearLayout)bindings[0]);
        this.formLayout.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        return false;
    }
}
