/*
 * Binds a dialog layout with a message and two buttons under a LinearLayoutCompat root.
 * mapBindings fills a four-slot array. The private constructor passes slots 3, 2 and 1 to
 * DialogDeleteLocationBinding and keeps slot 0 as its own root. Nothing is observed, so dirtyFlags
 * is the sole state: invalidateAll() sets it, hasPendingBindings() reads it and executeBindings()
 * clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.torronex.myhue.R;

public class DialogBinding extends DialogDeleteLocationBinding  {

    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvMessage, 1);
        sViewsWithIds.put(R.id.btnCancel, 2);
        sViewsWithIds.put(R.id.btnAccept, 3);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat rootLayout;
    // pending rebind flags
    private long dirtyFlags = -1L;

    public DialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private DialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 (btnAccept) goes up as a TextView, while slot 2 (btnCancel) goes up as a
        // MaterialFancyButton. Each cast must match the inflated view's class, or construction
        // throws ClassCastException.
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (com.rilixtech.materialfancybutton.MaterialFancyButton) bindings[2]
            , (TextView) bindings[1]
            );
        this.rootLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Starts with a pending rebind, so the first frame runs executeBindings() and resets the
        // flags to 0.
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
       synchronized(this) {
           this.dirtyFlags = 0;
       }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        return false;
    }
}
