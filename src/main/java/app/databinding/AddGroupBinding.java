/*
 * Binds a form layout with a ConstraintLayout root by finding seven views by id and passing them,
 * in the order PlainFormBinding's constructor expects, as typed fields. There are no variables or
 * observed fields, so the only state is one dirty flag. The constructor sets it and the first
 * executeBindings clears it, and hasPendingBindings reports true until then.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.torronex.myhue.R;

public class AddGroupBinding extends PlainFormBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.edtGroupName, 1);
    sViewsWithIds.put(R.id.textView21, 2);
    sViewsWithIds.put(R.id.textView22, 3);
    sViewsWithIds.put(R.id.textView24, 4);
    sViewsWithIds.put(R.id.imageView13, 5);
    sViewsWithIds.put(R.id.addgroup_change_image_btn, 6);
    sViewsWithIds.put(R.id.btnAddGroup, 7);
  }

  // views
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  // dirty flags, all set until the first bind
  private long mDirtyFlags = -1L;

  public AddGroupBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Eight slots: index 0 for the root layout plus indexes 1 to 7 from sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }
  private AddGroupBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The argument order differs from the slot order: slot 6 (the change-image button id) goes
    // first and slot 1 (the group name edit field) third. Renumbering ids in the static block
    // means updating these casts too.
    super(bindingComponent, root, 0
        , (com.rilixtech.materialfancybutton.MaterialFancyButton) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (com.libizo.CustomEditText) bindings[1]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        );
    // Slot 0 is the root view, cast to the layout's top-level ConstraintLayout.
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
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
  /**
   * Assigns 0x1 rather than OR-ing, which also replaces the all-bits-set -1 on the first call;
   * requestRebind then schedules executeBindings, which resets the flag to 0.
   */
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
