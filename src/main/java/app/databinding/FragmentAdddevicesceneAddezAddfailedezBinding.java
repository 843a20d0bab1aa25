/*
 * Binds a dialog layout with an animation view, two text views and three buttons to the parent
 * binding's fields. The id map sends each view to one of slots 1 to 6, and the root keeps slot 0.
 * The constructor casts the slots in the parent's parameter order. There are no variables, so
 * setVariable and onFieldChange refuse everything, and the dirty flag only tracks whether the
 * first, empty binding pass has run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torronex.myhue.R;

/**
 * Binds the EZ-mode add-failed layout: an animation, a title, a description and three buttons. No expressions.
 */
public class FragmentAdddevicesceneAddezAddfailedezBinding extends LottieDialogBinding  {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.animationView, 1);
        sViewsWithIds.put(R.id.titleText, 2);
        sViewsWithIds.put(R.id.descriptionText, 3);
        sViewsWithIds.put(R.id.addApButton, 4);
        sViewsWithIds.put(R.id.retryButton, 5);
        sViewsWithIds.put(R.id.mainSceneButton, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentAdddevicesceneAddezAddfailedezBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gets an array of 7: the root plus the six ids registered in the static
        // block. The casts below read indices up to 6, so the count must not shrink.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private FragmentAdddevicesceneAddezAddfailedezBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: descriptionText (slot 3)
        // comes first and titleText (slot 2) last. Renumbering the map means changing these
        // indices too, and the three MaterialFancyButton slots can be crossed without a compile
        // error.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (com.rilixtech.materialfancybutton.MaterialFancyButton) bindings[4]
            , (com.airbnb.lottie.LottieAnimationView) bindings[1]
            , (com.rilixtech.materialfancybutton.MaterialFancyButton) bindings[5]
            , (com.rilixtech.materialfancybutton.MaterialFancyButton) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared once mapping is done. setRootTag then records this binding on
        // the root so it can be looked up from the view.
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

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
