/*
 * Binds the scan result screen under a LinearLayout root: a scan image, a success count, a scan
 * area, a result list, a progress bar, a no-data text and three action buttons. mapBindings fills
 * a ten-slot array. The private constructor hands slots 1 to 9 to ScanBaseBinding in that class's
 * parameter order and keeps slot 0 here. dirtyFlags is the only mutable state, set by
 * invalidateAll() and cleared by executeBindings(), both under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.torronex.myhue.R;

/**
 * Binds the scan result screen. It observes nothing, so the local field count passed up is 0 and
 * onFieldChange() always reports no change.
 */
public class ScanResultBinding2 extends ScanBaseBinding  {

    /**
     * btnScan sits at slot 1 and is cast to ImageView in the constructor, so the layout view with
     * that id must be an ImageView or one of its subclasses.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnScan, 1);
        sViewsWithIds.put(R.id.tvTotalSuccess, 2);
        sViewsWithIds.put(R.id.layoutScan, 3);
        sViewsWithIds.put(R.id.rvScanResult, 4);
        sViewsWithIds.put(R.id.progressBar, 5);
        sViewsWithIds.put(R.id.tvNoData, 6);
        sViewsWithIds.put(R.id.btnAddAll, 7);
        sViewsWithIds.put(R.id.btnRetry, 8);
        sViewsWithIds.put(R.id.btnGoHome, 9);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    // pending rebind flags
    private long dirtyFlags = -1L;

    public ScanResultBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private ScanResultBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // btnAddAll (7) and btnRetry (8) go up as TextView, but btnGoHome (9) goes up as
        // MaterialFancyButton. Each cast must match the inflated view's class, or construction
        // throws ClassCastException.
        super(bindingComponent, root, 0
            , (TextView) bindings[7]
            , (com.rilixtech.materialfancybutton.MaterialFancyButton) bindings[9]
            , (TextView) bindings[8]
            , (ImageView) bindings[1]
            , (RelativeLayout) bindings[3]
            , (ProgressBar) bindings[5]
            , (RecyclerView) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[2]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the single invalidate-all bit. Since no field is observed, no other bit is
            // ever used.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The lock pairs with the writes in invalidateAll() and executeBindings(), so a read
            // from another thread sees their latest value.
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
        return false;
    }
}
