/*
 * Binding for a weekly schedule layout with a day-of-week list and a save button inside a frame
 * root. It maps three slots by id and passes the button from slot 2 and the list from slot 1 to
 * the base constructor. It binds no variables. Each rebind pass only clears the single dirty bit
 * that invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torronex.myhue.R;

public class WeekScheduleBinding extends ButtonListBinding {

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rvDateOfWeek, 1);
        sViewsWithIds.put(R.id.btnSave, 2);
    }

    // views
    private final FrameLayout rootLayout;

    public WeekScheduleBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 is the root frame, 1 the day list, 2 the save button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private WeekScheduleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (com.rilixtech.materialfancybutton.MaterialFancyButton) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
        // initialize components
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 keeps hasPendingBindings true until the next executeBindings.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        return false;
    }
}
