package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.e_2;

import com.torronex.myhue.R.ViewIds;
import com.libizo.CustomEditText;

/**
 * Registration form binding with no observed fields. The local field count passed to the base is
 * 0.
 */
public class RegisterBinding2 extends RegisterFormBaseBinding {

    private static final SparseIntArray sViewIds;
    private long dirtyFlags = -1L;

    public RegisterBinding2(e_2 bindingComponent, View root) {
        // Five slots: 0 is the root LinearLayout, and 1 to 4 are the edit texts below.
        this(bindingComponent, root, ViewDataBinding.u(bindingComponent, root, 5, null, sViewIds));
    }

    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(ViewIds.edtName, 1);
        sViewIds.put(ViewIds.edtPhoneNumber, 2);
        sViewIds.put(ViewIds.edtPassword, 3);
        sViewIds.put(ViewIds.edtConfirmPassword, 4);
    }

    /**
     * Sets flag 1 so r() reports pending work until l() clears it.
     */
    public void markAllDirty() {
        synchronized (this) {
            dirtyFlags = 1L;
        }

        z();
    }

    @Override
    protected void l() {
        synchronized (this) {
            dirtyFlags = 0L;
        }

    }

    @Override
    public boolean r() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    protected boolean v(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    private RegisterBinding2(e_2 bindingComponent, View root, Object[] bindings) {
        // The argument order differs from slot order: confirm password (4), name (1), password
        // (3), phone (2), then the root (0). Reordering must keep each cast on its own slot.
        super(bindingComponent, root, 0, (CustomEditText)bindings[4], (CustomEditText)bindings[1], (CustomEditText)bindings[3], (CustomEditText)bindings[2], (LinearLayout)bindings[0]);
        this.formLayout.setTag(null);
        E(root);
        this.markAllDirty();
    }
}
