/*
 * Binds the change-password layout. mapBindings fills a six-slot array from the root and the five
 * ids in sViewsWithIds. The private constructor passes slots 1 to 5 to EditFormBinding in reverse
 * order and keeps slot 0, a LinearLayout, as the root. Nothing is observed and no variable is
 * handled, so the only state is dirtyFlags, which invalidateAll() sets, hasPendingBindings() reads
 * and executeBindings() clears under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.torronex.myhue.R;
import com.libizo.CustomEditText;

/**
 * Binds the change-password form. No fields are observed, so the count is 0 and onFieldChange() always returns
 * false.
 */
public class ChangePasswordBinding extends EditFormBinding  {

    /**
     * Slot numbers must match the indices read in the private constructor. For example,
     * btnChangePassword is slot 5 and is the first view passed up, cast to TextView.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textView7, 1);
        sViewsWithIds.put(R.id.edtOldPassword, 2);
        sViewsWithIds.put(R.id.edtNewPassword, 3);
        sViewsWithIds.put(R.id.edtConfirmNewPassword, 4);
        sViewsWithIds.put(R.id.btnChangePassword, 5);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    // pending rebind flags
    private long dirtyFlags = -1L;

    public ChangePasswordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private ChangePasswordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order here follows EditFormBinding's constructor parameters, not the slot numbers.
        // Swapping two casts of the same type, such as the three CustomEditText inputs, still
        // compiles but wires the wrong view to a field.
        super(bindingComponent, root, 0
            , (TextView) bindings[5]
            , (CustomEditText) bindings[4]
            , (CustomEditText) bindings[3]
            , (CustomEditText) bindings[2]
            , (TextView) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the only flag, so hasPendingBindings() reports a pending rebind until executeBindings() clears it.
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        // The flag is set before requestRebind() so that the scheduled pass sees a pending
        // binding.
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
        // Returns false for every id because this layout declares no variables, so a caller gets
        // false rather than an exception.
        return false;
    }
}
