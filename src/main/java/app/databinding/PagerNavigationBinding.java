/*
 * Binds the pager navigation layout. mapBindings places the container, next button and previous
 * button in slots 1 to 3, with the root ConstraintLayout at 0. The private constructor casts those
 * slots into the base fields. With no variables or watched values, a binding pass just resets the
 * dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.torronex.myhue.R;

public class PagerNavigationBinding extends PagerNavigationBaseBinding  {

    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // The slot numbers here must match the casts in the private constructor, for example
        // btnNext at 2 becomes the first ImageButton argument.
        viewIds.put(R.id.layoutContainer, 1);
        viewIds.put(R.id.btnNext, 2);
        viewIds.put(R.id.btnPrevious, 3);
    }

    private long dirtyFlags = -1L;

    private final ConstraintLayout rootLayout;

    public PagerNavigationBinding(androidx.databinding.DataBindingComponent component, View view) {
        // 4 slots: the root plus three mapped children.
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, null, viewIds));
    }

    private PagerNavigationBinding(androidx.databinding.DataBindingComponent component, View view, Object[] varArgs) {
        // The next and previous buttons come first and the container last, in the base
        // constructor's order, which is not the slot order.
        super(component, view, 0
                , (ImageButton) varArgs[2]
                , (ImageButton) varArgs[3]
                , (FrameLayout) varArgs[1]
        );

        rootLayout = (ConstraintLayout) varArgs[0];
        // Clears the root's binding tag once the root has been mapped.
        rootLayout.setTag(null);

        // Stores this binding on the root view for later lookup from that view.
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
            // Setting the flag before requesting a rebind keeps hasPendingBindings true until the
            // pass runs.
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
        // No variables exist, so every id returns false.
        return false;
    }
}
