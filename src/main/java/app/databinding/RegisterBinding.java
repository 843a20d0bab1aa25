/*
 * Binds a registration form layout by mapping five edit-field ids to slots 1 to 5 and passing
 * them, with the root LinearLayout from slot 0, to FormInputBinding. The layout holds no variables
 * or observed fields, so the constructor's invalidateAll only marks one pending rebind, which
 * executeBindings then clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.torronex.myhue.R;

public class RegisterBinding extends FormInputBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.edtName, 1);
    sViewsWithIds.put(R.id.edtMail, 2);
    sViewsWithIds.put(R.id.edtPassword, 3);
    sViewsWithIds.put(R.id.edtConfirmPassword, 4);
    sViewsWithIds.put(R.id.edtPhoneNumber, 5);
  }

  // dirty flags, all set until the first bind
  private long mDirtyFlags = -1L;

  public RegisterBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Six slots: the root plus the five mapped ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }
  private RegisterBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The order here is slots 4, 2, 1, 3, 5 (the confirm-password, mail, name, password and phone
    // ids), then the root from slot 0. All five edit fields share one type, so swapping two would
    // still compile, and this order has to follow FormInputBinding's parameters.
    super(bindingComponent, root, 0
        , (com.libizo.CustomEditText) bindings[4]
        , (com.libizo.CustomEditText) bindings[2]
        , (com.libizo.CustomEditText) bindings[1]
        , (com.libizo.CustomEditText) bindings[3]
        , (com.libizo.CustomEditText) bindings[5]
        , (android.widget.LinearLayout) bindings[0]
        );
    this.formLayout.setTag(null);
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
