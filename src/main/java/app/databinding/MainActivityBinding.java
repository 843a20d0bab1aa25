/*
 * Binds the main activity layout. Its root is itself the RelativeLayout stored as mainLayout, so
 * no separate root field is kept. mapBindings places the root at slot 0 and the fragment host at
 * slot 1 of a two-slot array. Nothing is observed or bound, so a pass only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.torronex.myhue.R;

public class MainActivityBinding extends MainActivityBaseBinding  {

    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // Only the fragment host needs an id entry; the root always takes slot 0.
        viewIds.put(R.id.main_activity_host_fragment, 1);
    }

    private long dirtyFlags = -1L;

    public MainActivityBinding(androidx.databinding.DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 2, null, viewIds));
    }

    private MainActivityBinding(androidx.databinding.DataBindingComponent component, View view, Object[] varArgs) {
        super(component, view, 0
                , (RelativeLayout) varArgs[0]
                , (FragmentContainerView) varArgs[1]
        );

        // mainLayout is the root, so clearing its tag here clears the root's binding tag.
        mainLayout.setTag(null);

        // Stores this binding on the root view so it can be fetched back from that view.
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
            // Any nonzero flag makes hasPendingBindings true until executeBindings runs.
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
        // Every variable id is rejected because the layout declares none.
        return false;
    }
}
