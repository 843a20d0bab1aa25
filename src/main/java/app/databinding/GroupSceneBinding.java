/*
 * Binds a scene screen's nineteen id-mapped views to the fields of MainNavigationBinding: action
 * buttons, a check-all row, a group spinner and name label, and a bottom bubble navigation bar
 * with five toggle items. The constructor builds a twenty-slot array with mapBindings, casts each
 * slot to its widget type and hands the views over in the superclass's parameter order. There are
 * no variables or observed LiveData, so the class's own state is a dirty flag that only records
 * whether the constructor-requested rebind has run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.torronex.myhue.R;

public class GroupSceneBinding extends MainNavigationBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slot numbers follow the order of this block, 1 to 19; the five c_item_rest ids occupy slots
    // 15 to 19.
    sViewsWithIds.put(R.id.constraintLayout, 1);
    sViewsWithIds.put(R.id.groupscene_nav_setting, 2);
    sViewsWithIds.put(R.id.groupscene_nav_schedule_btn, 3);
    sViewsWithIds.put(R.id.groupscene_nav_delete, 4);
    sViewsWithIds.put(R.id.layoutCheckAll, 5);
    sViewsWithIds.put(R.id.ivCheckAll, 6);
    sViewsWithIds.put(R.id.tvCheckAll, 7);
    sViewsWithIds.put(R.id.groupscene_nav_cancel, 8);
    sViewsWithIds.put(R.id.groupscene_nav_edit, 9);
    sViewsWithIds.put(R.id.groupscene_nav_move, 10);
    sViewsWithIds.put(R.id.spinnerGroup, 11);
    sViewsWithIds.put(R.id.tvGroupName, 12);
    sViewsWithIds.put(R.id.groupscene_nav_group_color, 13);
    sViewsWithIds.put(R.id.groupscene_nav_view, 14);
    sViewsWithIds.put(R.id.c_item_rest_1, 15);
    sViewsWithIds.put(R.id.c_item_rest_2, 16);
    sViewsWithIds.put(R.id.c_item_rest_3, 17);
    sViewsWithIds.put(R.id.c_item_rest_4, 18);
    sViewsWithIds.put(R.id.c_item_rest_5, 19);
  }

  // views
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  // dirty flags, all set until the first bind
  private long mDirtyFlags = -1L;

  public GroupSceneBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, null, sViewsWithIds));
  }
  private GroupSceneBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The five navigation toggles (slots 15 to 19) come first, then the inner ConstraintLayout
    // from slot 1, then the buttons in an order unlike their slot numbers, for example cancel
    // (slot 8) before delete (slot 4). A slot whose view does not match its cast type throws
    // ClassCastException here.
    super(bindingComponent, root, 0
        , (com.gauravk.bubblenavigation.BubbleToggleView) bindings[15]
        , (com.gauravk.bubblenavigation.BubbleToggleView) bindings[16]
        , (com.gauravk.bubblenavigation.BubbleToggleView) bindings[17]
        , (com.gauravk.bubblenavigation.BubbleToggleView) bindings[18]
        , (com.gauravk.bubblenavigation.BubbleToggleView) bindings[19]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.widget.ImageButton) bindings[8]
        , (android.widget.ImageButton) bindings[4]
        , (android.widget.ImageButton) bindings[9]
        , (android.widget.TextView) bindings[13]
        , (android.widget.ImageButton) bindings[10]
        , (android.widget.Button) bindings[3]
        , (android.widget.Button) bindings[2]
        , (com.gauravk.bubblenavigation.BubbleNavigationConstraintView) bindings[14]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.Spinner) bindings[11]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[12]
        );
    // Slot 0 is the root of the layout, which is a different view from the inner ConstraintLayout
    // in slot 1.
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // The first invalidateAll replaces the all-set initial flags with 0x1 and requests a rebind.
    // executeBindings then clears them.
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
    // Locked so this write cannot interleave with executeBindings clearing the flag during a
    // rebind.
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
