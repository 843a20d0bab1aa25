/*
 * Binds a verification form to the parent EditFormBinding3: a title, a subtitle, six EditText
 * inputs, a footer, and btnVerify and btnResend cast to TextView. The static map gives the eleven
 * ids slots 1 to 11, and the root takes slot 0. The private constructor casts each slot to its
 * widget type, passes the views in the parent's order, then marks the binding dirty. No variables
 * or observed fields exist, so binding work is limited to the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torronex.myhue.R;

/**
 * Binds the verify-email layout: a title, a subtitle, six one-digit inputs, the verify and resend buttons and a footer. No expressions.
 */
public class FragmentVerifyEmailBinding extends EditFormBinding3  {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleText, 1);
        sViewsWithIds.put(R.id.subtitleText, 2);
        sViewsWithIds.put(R.id.input1Edit, 3);
        sViewsWithIds.put(R.id.input2Edit, 4);
        sViewsWithIds.put(R.id.input3Edit, 5);
        sViewsWithIds.put(R.id.input4Edit, 6);
        sViewsWithIds.put(R.id.input5Edit, 7);
        sViewsWithIds.put(R.id.input6Edit, 8);
        sViewsWithIds.put(R.id.btnVerify, 9);
        sViewsWithIds.put(R.id.btnResend, 10);
        sViewsWithIds.put(R.id.footerText, 11);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentVerifyEmailBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 12 is the root plus the eleven ids in the map; bindings[11] below needs every
        // slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    private FragmentVerifyEmailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The six inputs keep slot order 3 to 8, but the last three arguments run backwards:
        // footerText (11), btnResend (10), btnVerify (9). All three are TextViews, so a wrong
        // index here compiles and wires the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root is unmarked and then registered as this binding's root before the first
        // invalidation.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the flag under the lock. With no expressions in the layout, no view is written here.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
