/*
 * Binds a list row with an avatar image, a name text and an enable/disable SwitchButton. These are
 * found by id and passed to SwitchItemBindingBase, while the root LinearLayout stays here. There
 * are no variables or observed fields, so setVariable rejects every id, onFieldChange never
 * schedules work, and executeBindings only clears the 0x1 bit that invalidateAll set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torronex.myhue.R;
import com.kyleduo.switchbutton.SwitchButton;

public class SwitchItemBinding extends SwitchItemBindingBase {

    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.ivAvatar, 1);
        viewIds.put(R.id.tvName, 2);
        viewIds.put(R.id.swEnableDisable, 3);
    }

    // views
    private final LinearLayout rootLayout;
    private long dirtyFlags = -1;

    public SwitchItemBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 for the root and 1 to 3 from viewIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null,
                viewIds));
    }

    private SwitchItemBinding(DataBindingComponent bindingComponent, View root,
                              Object[] bindings) {
        // The arguments follow the base order avatar, switch, name, which is why slot 3 comes
        // before slot 2.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (SwitchButton) bindings[3]
                , (TextView) bindings[2]
        );

        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Requests the first bind pass; until executeBindings runs, hasPendingBindings reports
        // true.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        return false;
    }
}
