/*
 * Binds an input form with a button, a name edit field and two text views, and it has no variables
 * or observed data. The public constructor maps the views into five slots through sViewIds. The
 * private constructor passes slots 1 to 4 to InputFormBaseBinding in slot order and keeps slot 0,
 * the root ConstraintLayout, as rootLayout. Construction ends with invalidateAll().
 * executeBindings() only resets the flag, because no view values are bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.torronex.myhue.R;
import com.libizo.CustomEditText;

public class AddLocationBinding extends InputFormBaseBinding {

    private static final SparseIntArray sViewIds;
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1L;

    public AddLocationBinding(DataBindingComponent bindingComponent, View root) {
        // Array size 5 covers slot 0 for the root and slots 1 to 4 from sViewIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewIds));
    }

    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.btnAddLocation, 1);
        sViewIds.put(R.id.edtName, 2);
        sViewIds.put(R.id.textView21, 3);
        sViewIds.put(R.id.textView22, 4);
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

    private AddLocationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView)bindings[1], (CustomEditText)bindings[2], (TextView)bindings[3], (TextView)bindings[4]);
        this.rootLayout = (ConstraintLayout)bindings[0];
        // Clears the root's marker tag left from view mapping.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view's tag so it can be found again from that view.
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // No variables are declared, so any id gets false.
        return false;
    }
}
