/*
 * Binds the main scene screen: a ConstraintLayout root with an app bar, an add button, a location
 * spinner, an on/off switch, a three-item bubble navigation bar and a fragment container.
 * mapBindings fills a ten-slot array. The private constructor forwards slots 1 to 9 to
 * SettingsNavBinding in that class's parameter order and keeps slot 0 here. Rebind state is the
 * single dirtyFlags value: invalidateAll() sets it, hasPendingBindings() reads it and
 * executeBindings() zeroes it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.fragment.app.FragmentContainerView;

import com.gauravk.bubblenavigation.BubbleNavigationConstraintView;
import com.gauravk.bubblenavigation.BubbleToggleView;
import com.google.android.material.appbar.AppBarLayout;
import com.torronex.myhue.R;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * Binds the main scene screen. Nothing is observed, so the count is 0 and onFieldChange() always returns
 * false.
 */
public class MainSceneBinding extends SettingsNavBinding  {

    /**
     * c_item_rest_1, _3 and _5 take slots 6, 7 and 8. The slots are contiguous even though the id
     * suffixes skip 2 and 4, and only the slot numbers matter to the constructor.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.mainscene_toolbar_add_btn, 2);
        sViewsWithIds.put(R.id.locationSpinner, 3);
        sViewsWithIds.put(R.id.swOnOffLocation, 4);
        sViewsWithIds.put(R.id.navigationView, 5);
        sViewsWithIds.put(R.id.c_item_rest_1, 6);
        sViewsWithIds.put(R.id.c_item_rest_3, 7);
        sViewsWithIds.put(R.id.c_item_rest_5, 8);
        sViewsWithIds.put(R.id.fragment_mainscene_host_fragment, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // pending rebind flags
    private long dirtyFlags = -1L;

    public MainSceneBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private MainSceneBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the superclass parameters: the three toggle views (slots 6 to 8)
        // first, then the container (9), spinner (3), add button (2), navigation view (5), switch
        // (4) and app bar (1). Changing a slot number here rewires a field without a compile error
        // as long as the type matches.
        super(bindingComponent, root, 0
            , (BubbleToggleView) bindings[6]
            , (BubbleToggleView) bindings[7]
            , (BubbleToggleView) bindings[8]
            , (FragmentContainerView) bindings[9]
            , (Spinner) bindings[3]
            , (ImageButton) bindings[2]
            , (BubbleNavigationConstraintView) bindings[5]
            , (SwitchButton) bindings[4]
            , (AppBarLayout) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves dirtyFlags at 0x1 and schedules the first rebind.
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
       synchronized(this) {
           this.dirtyFlags = 0;
       }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // This layout declares no variables, so every id, known or not, returns false.
        return false;
    }
}
