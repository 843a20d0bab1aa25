/*
 * Binds a layout that holds a TabLayout and a ViewPager2 into TabBindingBase, with no expressions
 * or variables. Its views are mapped into seven slots and passed to the base in its parameter
 * order, and each binding pass only clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torronex.myhue.R;

public class TabPagerBinding extends TabBindingBase  {

    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();
    static {
        // Slot 0 is the root LinearLayout, which is passed on as containerLayout.
        viewIds.put(R.id.imageView6, 1);
        viewIds.put(R.id.textView7, 2);
        viewIds.put(R.id.textView8, 3);
        viewIds.put(R.id.tab_layout, 4);
        viewIds.put(R.id.pager, 5);
        viewIds.put(R.id.btnRegister, 6);
    }

    public TabPagerBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects seven slots, 0 to 6; the highest is btnRegister.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, viewIds));
    }
    private TabPagerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order: the btnRegister TextView from
        // slot 6 comes first and the root LinearLayout from slot 0 comes third. Zero local fields
        // are observed.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.viewpager2.widget.ViewPager2) bindings[5]
            , (com.google.android.material.tabs.TabLayout) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // containerLayout is the root from slot 0, so this clears the root's tag through the base
        // field.
        this.containerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bit 0x1 is the only dirty bit; it keeps hasPendingBindings true until the next pass clears
     * it.
     */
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There are no expressions to apply, so clearing the flags is the whole pass.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * No variables exist, so every ID returns false.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        return false;
    }
}
