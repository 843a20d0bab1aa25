/*
 * Resolves five views and the root LinearLayout from the layout through a static id-to-slot table,
 * then hands them to the superclass. Nothing is read from data. The single dirty flag only records
 * whether the binding pass requested by invalidateAll is still pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.torronex.myhue.R;
import com.libizo.CustomEditText;
import com.rilixtech.materialfancybutton.MaterialFancyButton;

public class WifiConnectBindingImpl extends app.databinding.ResultListBinding {
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final LinearLayout mRootLayout;

    public WifiConnectBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots are filled: 0 is the root LinearLayout, and 1 to 5 come from the id table
        // below, which class loading fills before any constructor runs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, (SparseIntArray) sViewsWithIds));
    }

    private WifiConnectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views reach the superclass by slot in its parameter order. The 0 declares no observed
        // local fields.
        super(bindingComponent, root, 0, (MaterialFancyButton) bindings[2], (TextView) bindings[5], (CustomEditText) bindings[3], (RecyclerView) bindings[4], (TextView) bindings[1]);
        // Starts with every bit set; invalidateAll replaces that with 1 straight away.
        this.mDirtyFlags = -1;
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag((Object) null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // 1 is the only flag value this class sets, and executeBindings resets it to 0.
            this.mDirtyFlags = 1;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.tvWifiName, 1);
        sViewsWithIds.put(R.id.btnChooseOtherWifi, 2);
        sViewsWithIds.put(R.id.edtPassword, 3);
        sViewsWithIds.put(R.id.rvData, 4);
        sViewsWithIds.put(R.id.btnConnect, 5);
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Every variable id is refused, since the layout declares none.
        return false;
    }
}
