/*
 * Binds the login screen. Fourteen views, from the email and password inputs to the social login
 * and register buttons, are mapped by id and passed to LoginBinding, and the root ConstraintLayout
 * is kept here. One local field is reserved for a LiveData<Boolean>: a value change reported on it
 * sets dirty bit 0x1 and returns true, which makes the library schedule a rebind. executeBindings
 * reads no data and sets no view; it only clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.torronex.myhue.R;
import com.libizo.CustomEditText;

public class LoginBinding2 extends LoginBinding {

    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.imageView4, 1);
        viewIds.put(R.id.imageView3, 2);
        viewIds.put(R.id.guideline2, 3);
        viewIds.put(R.id.linearLayout, 4);
        viewIds.put(R.id.edtEmail, 5);
        viewIds.put(R.id.edtPassword, 6);
        viewIds.put(R.id.btnLogin, 7);
        viewIds.put(R.id.textView5, 8);
        viewIds.put(R.id.textView4, 9);
        viewIds.put(R.id.linearLayout2, 10);
        viewIds.put(R.id.registerscene_login_by_facebook_btn, 11);
        viewIds.put(R.id.registerscene_login_by_google_btn, 12);
        viewIds.put(R.id.btnForgotPassword, 13);
        viewIds.put(R.id.btnRegister, 14);
    }

    // views
    private final ConstraintLayout rootLayout;
    /**
     * Bits: 0x1 loading field, 0x2 full rebind. The all-ones start is replaced by invalidateAll in
     * the constructor.
     */
    private long dirtyFlags = -1;

    public LoginBinding2(DataBindingComponent bindingComponent,
                         View root) {
        // Fifteen slots: 0 for the root and 1 to 14 from viewIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15,
                null, viewIds));
    }

    private LoginBinding2(DataBindingComponent bindingComponent, View root,
                          Object[] bindings) {
        // The 1 reserves local field slot 0, the only id onFieldChange handles. The arguments
        // follow LoginBinding's parameter order, not slot order, and each index must match
        // viewIds. For example, bindings[13] is the btnForgotPassword view cast to Button, and a
        // view of another type there throws ClassCastException.
        super(bindingComponent, root, 1
                , (Button) bindings[13]
                , (TextView) bindings[7]
                , (Button) bindings[14]
                , (CustomEditText) bindings[5]
                , (CustomEditText) bindings[6]
                , (Guideline) bindings[3]
                , (ImageView) bindings[2]
                , (ImageView) bindings[1]
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[10]
                , (ImageButton) bindings[11]
                , (ImageButton) bindings[12]
                , (TextView) bindings[9]
                , (TextView) bindings[8]
        );

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setEvents(LiveData<Boolean> loading) {
        this.mEvents = loading;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, so a pending 0x1 is absorbed into the full rebind.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed slot; any other id is ignored and schedules nothing.
        switch (localFieldId) {
            case 0:
                return onChangeBooleanData((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeBooleanData(LiveData<Boolean> BooleanData, int fieldId) {
        // A LiveData observer reports a new value with field id 0; any other id leaves the flags
        // unchanged and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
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
        return false;
    }
}
