/*
 * Binds a layout rooted in a card with a Lottie animation view and a message text, and it has no
 * variables or observed data. The public constructor maps the inflated views into a three-slot
 * array. The private constructor hands slots 1 and 2 to AnimationMessageBinding, keeps slot 0 as
 * the card, then marks the binding dirty. executeBindings() only clears that mark, because nothing
 * is written into the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.torronex.myhue.R;

public class AddDoneBinding extends AnimationMessageBinding {

    /**
     * Maps layout view ids to their slots in the array from mapBindings(). The root card takes
     * slot 0 through its binding tag instead.
     */
    private static final SparseIntArray sViewIds;
    private final MaterialCardView cardView;
    /**
     * This stays -1 only until the constructor's invalidateAll() replaces it with 1.
     */
    private long dirtyFlags = -1L;

    public AddDoneBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewIds));
    }

    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.adddevicescene_adddone_animation_view, 1);
        sViewIds.put(R.id.tvMessage, 2);
    }

    /**
     * Sets flag 1 so hasPendingBindings() reports pending work until executeBindings() clears it.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    private AddDoneBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LottieAnimationView)bindings[1], (TextView)bindings[2]);
        this.cardView = (MaterialCardView)bindings[0];
        // Clears the marker tag that mapBindings used to find the card, so the tag is free for
        // other use.
        this.cardView.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // No variables are declared, so every id is refused with false.
        return false;
    }
}
