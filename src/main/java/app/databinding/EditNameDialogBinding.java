/*
 * Concrete binding for a dialog layout rooted in a MaterialCardView, with a blur view, a
 * ConstraintLayout, a LinearLayout, two MaterialFancyButtons, a CustomEditText and a TextView. It
 * has no variables or observed fields. The constructor maps eight slots, passes seven views to
 * DialogEditNameBinding and schedules one bind that only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.torronex.myhue.R;

public class EditNameDialogBinding extends DialogEditNameBinding {

    /**
     * Slots 1 to 7 come from these ids; slot 0 is the root card, so the array length passed to
     * mapBindings is 8.
     */
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.realtimeBlurView, 1);
        VIEW_IDS.put(R.id.constraintLayout2, 2);
        VIEW_IDS.put(R.id.linearLayout6, 3);
        VIEW_IDS.put(R.id.edit_name_cancel_btn, 4);
        VIEW_IDS.put(R.id.edit_name_ok_btn, 5);
        VIEW_IDS.put(R.id.input_text_dialog, 6);
        VIEW_IDS.put(R.id.textView47, 7);
    }
    private final com.google.android.material.card.MaterialCardView mRootCard;

    private long mDirtyFlags = -1L;

    public EditNameDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, VIEW_IDS));
    }
    private EditNameDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go to DialogEditNameBinding in its parameter order, slots 2, 4, 5, 6, 3, 1, 7, not
        // in slot order; each cast must match the view's real class.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (com.rilixtech.materialfancybutton.MaterialFancyButton) bindings[4]
                , (com.rilixtech.materialfancybutton.MaterialFancyButton) bindings[5]
                , (com.libizo.CustomEditText) bindings[6]
                , (android.widget.LinearLayout) bindings[3]
                , (com.github.mmin18.widget.RealtimeBlurView) bindings[1]
                , (android.widget.TextView) bindings[7]
        );
        this.mRootCard = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.mRootCard.setTag(null);
        setRootTag(root);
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
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * No variable ids exist for this layout, so every call returns false.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        return false;
    }
}
