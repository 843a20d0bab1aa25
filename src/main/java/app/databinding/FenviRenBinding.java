/*
 * Binds the fenviren navigation layout: a ConstraintLayout root with buttons, a spinner, a device
 * name and a bubble navigation bar. It is the only binding here that passes a nonzero local field
 * count. mapBindings fills a 13-slot array, and the private constructor passes slots 1 to 12 up in
 * FragmentFenvirenNavBinding's order. onFieldChange() routes local field 0 to onChangeTextData(),
 * which ORs 0x1 into dirtyFlags. invalidateAll() sets 0x2 instead, and executeBindings() clears
 * both without writing to any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.gauravk.bubblenavigation.BubbleNavigationConstraintView;
import com.gauravk.bubblenavigation.BubbleToggleView;
import com.torronex.myhue.R;

public class FenviRenBinding extends FragmentFenvirenNavBinding  {

    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.constraintLayout, 1);
        sViewsWithIds.put(R.id.fenviren_nav_setting, 2);
        sViewsWithIds.put(R.id.fenviren_nav_delete, 3);
        sViewsWithIds.put(R.id.fenviren_nav_cancel, 4);
        sViewsWithIds.put(R.id.fenviren_nav_edit, 5);
        sViewsWithIds.put(R.id.fenviren_nav_device_spinner, 6);
        sViewsWithIds.put(R.id.tvDeviceName, 7);
        sViewsWithIds.put(R.id.fenviren_nav_group_color, 8);
        sViewsWithIds.put(R.id.fenviren_nav_view, 9);
        sViewsWithIds.put(R.id.c_item_rest_1, 10);
        sViewsWithIds.put(R.id.c_item_rest_2, 11);
        sViewsWithIds.put(R.id.c_item_rest_3, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout2;
    // pending rebind flags: 0x1 live data changed, 0x2 all invalidated
    private long dirtyFlags = -1L;

    public FenviRenBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    private FenviRenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, so ViewDataBinding keeps one observer slot. Its index 0
        // is the localFieldId that onFieldChange() handles.
        super(bindingComponent, root, 1
            , (BubbleToggleView) bindings[10]
            , (BubbleToggleView) bindings[11]
            , (BubbleToggleView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (ImageButton) bindings[4]
            , (ImageButton) bindings[3]
            , (Spinner) bindings[6]
            , (ImageButton) bindings[5]
            , (TextView) bindings[8]
            , (Button) bindings[2]
            , (BubbleNavigationConstraintView) bindings[9]
            , (TextView) bindings[7]
            );
        // The root is kept in rootLayout2, separate from the views passed to the superclass.
        this.rootLayout2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs, so invalidating wipes any pending 0x1 bit and leaves
            // only 0x2. Either value still makes hasPendingBindings() true.
            dirtyFlags = 0x2L;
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
        // Any localFieldId other than 0 falls through to false, which means no rebind is requested
        // for it.
        switch (localFieldId) {
            case 0 :
                return onChangeTextData((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTextData(androidx.lifecycle.LiveData<java.lang.String> TextData, int fieldId) {
        // fieldId 0 is the id a whole-value change arrives with. The 0x1 bit is ORed in so that an
        // earlier 0x2 survives: for example, 0x2 becomes 0x3. Returning true asks for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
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
        return false;
    }
}
