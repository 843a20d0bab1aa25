/*
 * Binds a dialog layout by mapping four view ids to slots in a five-element array, with slot 0
 * holding the root card view, and passing the typed views to the DialogSharingNotificationBinding
 * constructor. The layout has no variables or observed data, so the dirty flag only records
 * whether the first rebind has run: the constructor's invalidateAll marks it pending and
 * executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.torronex.myhue.R;

public class AddDoneDialogBinding extends DialogSharingNotificationBinding {
  /**
   * Maps each view id to its slot in the array built by mapBindings; these slot numbers must match
   * the bindings[] indexes cast in the private constructor.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.adddevicescene_adddone_animation_view, 1);
    sViewsWithIds.put(R.id.tvMessage, 2);
    sViewsWithIds.put(R.id.btnGoControl, 3);
    sViewsWithIds.put(R.id.btnClose, 4);
  }

  // views
  private final com.google.android.material.card.MaterialCardView mboundView0;

  // dirty flags, all set until the first bind
  private long mDirtyFlags = -1L;

  public AddDoneDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // The count 5 is the root slot plus the four mapped ids; a smaller count would leave no room
    // for slot 4.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }
  private AddDoneDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.airbnb.lottie.LottieAnimationView) bindings[1]
        , (com.rilixtech.materialfancybutton.MaterialFancyButton) bindings[4]
        , (com.rilixtech.materialfancybutton.MaterialFancyButton) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on the root view so the binding can be looked up from that view later.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
        mDirtyFlags = 0;
    }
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
  protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    return false;
  }
  public void invalidateAll() {
    synchronized (this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        return false;
    }
}
