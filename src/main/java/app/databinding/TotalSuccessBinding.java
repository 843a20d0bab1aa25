/*
 * Concrete binding for a layout with a LinearLayout root, a total-success text, a loading
 * RelativeLayout with a ProgressBar, a RecyclerView and a back-to-home text. It declares no
 * variables and observes nothing. After the constructor hands five views to ProgressListBinding2,
 * the scheduled bind only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.torronex.myhue.R;

public class TotalSuccessBinding extends ProgressListBinding2 {

    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.tvTotalSuccess, 1);
        VIEW_IDS.put(R.id.layoutLoading, 2);
        VIEW_IDS.put(R.id.rvData, 3);
        VIEW_IDS.put(R.id.loading, 4);
        VIEW_IDS.put(R.id.btnBackToHome, 5);
    }
    private final android.widget.LinearLayout
            mRoot;

    private long mDirtyFlags = -1L;

    public TotalSuccessBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots are needed: 0 for the root and 1 to 5 from VIEW_IDS.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, VIEW_IDS));
    }
    private TotalSuccessBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow ProgressListBinding2's parameter order, not slot order; a view whose class
        // differs from its cast throws ClassCastException here.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[5]
                , (android.widget.RelativeLayout) bindings[2]
                , (android.widget.ProgressBar) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                , (android.widget.TextView) bindings[1]
        );
        this.mRoot = (android.widget.LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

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
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Every variable id is rejected, so generic setVariable calls on this binding return false.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        return false;
    }
}
