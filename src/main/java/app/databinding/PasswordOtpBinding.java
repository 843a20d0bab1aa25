/*
 * Binds the password-change layout. A static table places twelve child views in slots 1 to 12 of a
 * thirteen-slot array, with the root LinearLayout at 0. The private constructor casts each slot
 * into the matching base field. Nothing is observed and no variables exist, so executeBindings
 * only clears the dirty flag that invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.torronex.myhue.R;
import com.libizo.CustomEditText;

public class PasswordOtpBinding extends PasswordOtpBaseBinding  {

    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // Slots follow the views' order in this table, for example tv1 to tv6 take 5 to 10 and the
        // two buttons take 11 and 12.
        viewIds.put(R.id.textView7, 1);
        viewIds.put(R.id.edtNewPassword, 2);
        viewIds.put(R.id.edtConfirmPassword, 3);
        viewIds.put(R.id.tvOTPMessage, 4);
        viewIds.put(R.id.tv1, 5);
        viewIds.put(R.id.tv2, 6);
        viewIds.put(R.id.tv3, 7);
        viewIds.put(R.id.tv4, 8);
        viewIds.put(R.id.tv5, 9);
        viewIds.put(R.id.tv6, 10);
        viewIds.put(R.id.btnResend, 11);
        viewIds.put(R.id.btnChangePassword, 12);
    }

    private long dirtyFlags = -1L;

    private final LinearLayout rootLayout;

    public PasswordOtpBinding(androidx.databinding.DataBindingComponent component, View view) {
        // 13 slots: the root plus the twelve mapped ids.
        this(component, view, ViewDataBinding.mapBindings(component, view, 13, null, viewIds));
    }

    private PasswordOtpBinding(androidx.databinding.DataBindingComponent component, View view, Object[] varArgs) {
        // The casts read the slots out of order to fit the base constructor, for example slot 12
        // (change password) comes first and slot 4 (message) comes last.
        super(component, view, 0
                , (TextView) varArgs[12]
                , (TextView) varArgs[11]
                , (CustomEditText) varArgs[3]
                , (CustomEditText) varArgs[2]
                , (TextView) varArgs[1]
                , (EditText) varArgs[5]
                , (EditText) varArgs[6]
                , (EditText) varArgs[7]
                , (EditText) varArgs[8]
                , (EditText) varArgs[9]
                , (EditText) varArgs[10]
                , (TextView) varArgs[4]
        );

        rootLayout = (LinearLayout) varArgs[0];
        // Clears the root's binding tag once the root has been mapped.
        rootLayout.setTag(null);

        // Stores this binding on the root view so it can be retrieved from that view.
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
            // 1L is the only flag used; hasPendingBindings returns true until executeBindings sets
            // it back to 0.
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
        // No variables are declared, so every id returns false.
        return false;
    }
}
