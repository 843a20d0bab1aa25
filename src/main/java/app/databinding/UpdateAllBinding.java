/*
 * Binds a screen with an update-all button, a text view and a RecyclerView list, and it has no
 * variables or observed data. The public constructor maps the root and three ids into four slots.
 * The private constructor passes slots 1 to 3 to ListBaseBinding2 and keeps slot 0 as rootLayout.
 * Construction ends with invalidateAll(), and executeBindings() has nothing to bind, so it only
 * clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.torronex.myhue.R;

public class UpdateAllBinding extends ListBaseBinding2 {

    private static final SparseIntArray sViewIds;
    private final ConstraintLayout rootLayout;
    /**
     * This is -1 until the constructor's invalidateAll() replaces it with 1. Only zero versus
     * nonzero matters to hasPendingBindings().
     */
    private long dirtyFlags = -1L;

    public UpdateAllBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewIds));
    }

    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.btnUpdateAll, 1);
        sViewIds.put(R.id.common_add_effect_textView19, 2);
        sViewIds.put(R.id.common_update_list, 3);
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
            // No field is registered, since the local field count is 0, so there is no change to
            // handle.
            default:
                return false;
        }
    }

    private UpdateAllBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView)bindings[1], (TextView)bindings[2], (RecyclerView)bindings[3]);
        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Any variable id is refused with false.
        return false;
    }
}
