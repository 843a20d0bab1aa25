package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.e_2;

import com.torronex.myhue.R.ViewIds;
import com.libizo.CustomEditText;

/**
 * Form binding with no observed fields. The local field count passed to the base is 0.
 */
public class AddLocationBinding extends InputFormBaseBinding {

    private static final SparseIntArray sViewIds;
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1L;

    public AddLocationBinding(e_2 bindingComponent, View root) {
        // Five slots: 0 is the root ConstraintLayout, and 1 to 4 come from the id table below.
        this(bindingComponent, root, ViewDataBinding.u(bindingComponent, root, 5, null, sViewIds));
    }

    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(ViewIds.btnAddLocation, 1);
        sViewIds.put(ViewIds.edtName, 2);
        sViewIds.put(ViewIds.textView21, 3);
        sViewIds.put(ViewIds.textView22, 4);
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

    private AddLocationBinding(e_2 bindingComponent, View root, Object[] bindings) {
        // Slot 2 is read as a CustomEditText, so the view mapped to edtName must be one.
        super(bindingComponent, root, 0, (TextView)bindings[1], (CustomEditText)bindings[2], (TextView)bindings[3], (TextView)bindings[4]);
        // The root is kept here because the base only receives slots 1 to 4.
        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag(null);
        E(root);
        this.markAllDirty();
    }
}
