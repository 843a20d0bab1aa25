/*
 * Binds the data-list layout. mapBindings uses the static id table to place the name label, list
 * and empty label in slots 1 to 3 of a four-slot array, with the root at slot 0. The private
 * constructor casts each slot into the base fields. With no variables or watched values, a binding
 * pass only resets the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torronex.myhue.R;

public class DataListBinding extends DataListBaseBinding  {

    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // Slot numbers here must match the indexes the private constructor casts from, for example
        // rvData at 2 becomes the RecyclerView argument.
        viewIds.put(R.id.tvName, 1);
        viewIds.put(R.id.rvData, 2);
        viewIds.put(R.id.tvDataEmpty, 3);
    }

    private long dirtyFlags = -1L;

    private final LinearLayout rootLayout;

    public DataListBinding(androidx.databinding.DataBindingComponent component, View view) {
        // 4 slots: the root plus three mapped children.
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, null, viewIds));
    }

    private DataListBinding(androidx.databinding.DataBindingComponent component, View view, Object[] varArgs) {
        super(component, view, 0
                , (RecyclerView) varArgs[2]
                , (TextView) varArgs[3]
                , (TextView) varArgs[1]
        );

        rootLayout = (LinearLayout) varArgs[0];
        // Clears the root's binding tag once the root has been mapped.
        rootLayout.setTag(null);

        // Stores this binding on the root view so it can be found from that view again.
        setRootTag(view);

        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Setting the flag before requestRebind makes hasPendingBindings report true until the
            // scheduled pass runs.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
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
        // The layout declares no variables, so every variable id is rejected with false.
        return false;
    }
}
