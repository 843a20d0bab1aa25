/*
 * Binding for a confirm dialog whose LinearLayoutCompat root holds a message text and cancel and
 * accept buttons. It reuses DialogDeleteGroupBinding as its base, so callers get the same
 * btnAccept, btnCancel and messageText fields as that dialog. The constructor maps the three ids,
 * passes them to the base and tags the root, then schedules a first pass. That pass only clears
 * the dirty flag because nothing is bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.torronex.myhue.R;

public class DialogConfirmBinding extends DialogDeleteGroupBinding {

    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayoutCompat mboundView0;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvMessage, 1);
        sViewsWithIds.put(R.id.btnCancel, 2);
        // These values index the array mapBindings returns, with the root at slot 0.
        sViewsWithIds.put(R.id.btnAccept, 3);
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    public DialogConfirmBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus the three ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private DialogConfirmBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // By parameter order, slot 3 becomes btnAccept, slot 2 btnCancel and slot 1 (tvMessage)
        // messageText.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (com.rilixtech.materialfancybutton.MaterialFancyButton) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        // Removes the root's layout tag once it has been mapped.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Flag goes from all ones to 0x1, so hasPendingBindings is true until the scheduled pass
        // clears it.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag counts as pending.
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Every variable id is rejected, since this layout declares none.
        return false;
    }
}
