/*
 * Binds a group row layout to the typed fields of DeviceItemBinding4 by mapping eleven views by
 * id: a checkbox, two icons, a device RecyclerView, name and count texts, a show-list toggle, a
 * vertical brightness seek bar in its wrapper, and an on/off switch. Apart from the class name it
 * matches GroupDeviceItemBinding line for line. The layout has no variables, so the dirty flag
 * only records the initial rebind requested in the constructor.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.torronex.myhue.R;

public class GroupDeviceItemAltBinding extends DeviceItemBinding4 {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.cbSelect, 1);
    sViewsWithIds.put(R.id.item_mainscene_group_device_icon, 2);
    sViewsWithIds.put(R.id.item_mainscene_group_icon, 3);
    sViewsWithIds.put(R.id.linearLayout4, 4);
    sViewsWithIds.put(R.id.listDeviceRcv, 5);
    sViewsWithIds.put(R.id.groupName, 6);
    sViewsWithIds.put(R.id.numDevice, 7);
    sViewsWithIds.put(R.id.showListBtn, 8);
    sViewsWithIds.put(R.id.verticalSeekBarWrapper, 9);
    sViewsWithIds.put(R.id.sbBrightness, 10);
    sViewsWithIds.put(R.id.swOnOffGroup, 11);
  }

  // views
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  // dirty flags, all set until the first bind
  private long mDirtyFlags = -1L;

  public GroupDeviceItemAltBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Twelve slots: the root at 0 and the eleven mapped ids at 1 to 11.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
  }
  private GroupDeviceItemAltBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 3 is passed as a plain View, so any widget carrying that id is accepted. Slot 10 (the
    // seek bar) comes before slot 8 (the toggle) to follow DeviceItemBinding4's parameter order.
    super(bindingComponent, root, 0
        , (android.widget.CheckBox) bindings[1]
        , (android.widget.TextView) bindings[6]
        , (android.widget.ImageView) bindings[2]
        , (android.view.View) bindings[3]
        , (android.widget.LinearLayout) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (android.widget.TextView) bindings[7]
        , (com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar) bindings[10]
        , (android.widget.ToggleButton) bindings[8]
        , (com.kyleduo.switchbutton.SwitchButton) bindings[11]
        , (com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBarWrapper) bindings[9]
        );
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
