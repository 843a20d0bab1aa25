/*
 * Binds a schedule editor layout's twenty id-mapped views to NavigationBinding's fields: a title,
 * a name field, time, group, on/off, color, period and repeat pickers, an enable/disable bubble
 * bar, and delete and save buttons. Unlike the other bindings here, it declares one local field
 * slot that can hold a LiveData<Boolean>. A change there sets bit 0x1, while invalidateAll uses
 * bit 0x2. Either bit makes hasPendingBindings true until executeBindings clears both, and no code
 * in this class writes values into the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.torronex.myhue.R;

public class GroupScheduleBinding extends NavigationBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.tvTitle, 1);
    sViewsWithIds.put(R.id.edtGroupScheduleName, 2);
    sViewsWithIds.put(R.id.layoutAtTime, 3);
    sViewsWithIds.put(R.id.btnPickTime, 4);
    sViewsWithIds.put(R.id.layoutSelectGroup, 5);
    sViewsWithIds.put(R.id.btnGroup, 6);
    sViewsWithIds.put(R.id.layoutOnOffStatus, 7);
    sViewsWithIds.put(R.id.btnOnOffStatus, 8);
    sViewsWithIds.put(R.id.layoutSelectColor, 9);
    sViewsWithIds.put(R.id.tvColorTitle, 10);
    sViewsWithIds.put(R.id.btnPickColor, 11);
    sViewsWithIds.put(R.id.layoutPeriod, 12);
    sViewsWithIds.put(R.id.btnPeriod, 13);
    sViewsWithIds.put(R.id.layoutRepeat, 14);
    sViewsWithIds.put(R.id.btnRepeat, 15);
    sViewsWithIds.put(R.id.bbEnableOrDisable, 16);
    sViewsWithIds.put(R.id.bbEnable, 17);
    sViewsWithIds.put(R.id.bbDisable, 18);
    sViewsWithIds.put(R.id.btnDelete, 19);
    sViewsWithIds.put(R.id.btnSave, 20);
  }

  // views
  private final android.widget.FrameLayout mboundView0;

  // dirty flags, all set until the first bind
  private long mDirtyFlags = -1L;

  public GroupScheduleBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Twenty-one slots: the root FrameLayout at 0 and the twenty mapped ids at 1 to 20.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, null, sViewsWithIds));
  }
  private GroupScheduleBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 reserves a single observable slot, local field id 0, which is the id onFieldChange
    // switches on. The disable and enable toggles (slots 18 and 17) are passed first, ahead of the
    // bubble bar in slot 16.
    super(bindingComponent, root, 1
        , (com.gauravk.bubblenavigation.BubbleToggleView) bindings[18]
        , (com.gauravk.bubblenavigation.BubbleToggleView) bindings[17]
        , (com.gauravk.bubblenavigation.BubbleNavigationConstraintView) bindings[16]
        , (android.widget.TextView) bindings[19]
        , (com.rilixtech.materialfancybutton.MaterialFancyButton) bindings[6]
        , (com.rilixtech.materialfancybutton.MaterialFancyButton) bindings[8]
        , (com.rilixtech.materialfancybutton.MaterialFancyButton) bindings[13]
        , (com.rilixtech.materialfancybutton.MaterialFancyButton) bindings[11]
        , (com.rilixtech.materialfancybutton.MaterialFancyButton) bindings[4]
        , (com.rilixtech.materialfancybutton.MaterialFancyButton) bindings[15]
        , (android.widget.TextView) bindings[20]
        , (com.libizo.CustomEditText) bindings[2]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.LinearLayout) bindings[12]
        , (android.widget.LinearLayout) bindings[14]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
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
    // Only local field 0 is routed to onChangeData; any other id falls through to false.
    switch (localFieldId) {
        case 0 :
            return onChangeData((androidx.lifecycle.LiveData<java.lang.Boolean>) variable, fieldId);
    }
    return false;
  }
  /**
   * Only field id 0 sets bit 0x1 and returns true, which tells the base class to request a rebind;
   * any other field id returns false and leaves the flags unchanged.
   */
  private boolean onChangeData(LiveData<Boolean> Data, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
                // OR-ing keeps a pending 0x2 from invalidateAll: flags of 0x2 become 0x3, still
                // nonzero, so one rebind covers both causes.
                mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  public void invalidateAll() {
    synchronized (this) {
        // Uses bit 0x2 to keep it apart from the data-change bit 0x1. Plain assignment drops a
        // pending 0x1, which changes nothing here because executeBindings clears every bit alike.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        return false;
    }
}
