package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.e_2;
import androidx.recyclerview.widget.RecyclerView;

import com.torronex.myhue.R.ViewIds;

/**
 * List binding with no observed fields. The local field count passed to the base is 0.
 */
public class UpdateAllBinding extends ListBaseBinding2 {

    private static final SparseIntArray sViewIds;
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1L;

    public UpdateAllBinding(e_2 bindingComponent, View root) {
        // Four slots: 0 is the root ConstraintLayout, and 1 to 3 come from the id table below.
        this(bindingComponent, root, ViewDataBinding.u(bindingComponent, root, 4, null, sViewIds));
    }

    static {
        // Indices must agree with the casts in the private constructor. Slot 3 is read as a
        // RecyclerView, so mapping another view type there fails at construction.
        sViewIds = new SparseIntArray();
        sViewIds.put(ViewIds.btnUpdateAll, 1);
        sViewIds.put(ViewIds.common_add_effect_textView19, 2);
        sViewIds.put(ViewIds.common_update_list, 3);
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

    private UpdateAllBinding(e_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView)bindings[1], (TextView)bindings[2], (RecyclerView)bindings[3]);
        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag(null);
        E(root);
        this.markAllDirty();
    }
}
