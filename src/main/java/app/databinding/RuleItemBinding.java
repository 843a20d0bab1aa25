/*
 * Binds one row of a rule list: a timestamp, a name, on/off, color and period sections, a progress
 * bar, an enable switch and an edit button. The public constructor maps twelve ids plus the root
 * into thirteen slots, and the private one passes all thirteen to ItemBaseBinding. It holds no
 * variables, so its flags only track the first rebind that construction requests.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.torronex.myhue.R;
import com.kyleduo.switchbutton.SwitchButton;
import com.rilixtech.materialfancybutton.MaterialFancyButton;

/**
 * Binding for a rule list row with no observed fields. The base gets a local field count of 0, so
 * onFieldChange() has no case to handle and always returns false.
 */
public class RuleItemBinding extends ItemBaseBinding {

    private static final SparseIntArray viewIds;
    /**
     * This is -1 until the constructor's invalidateAll() sets it to 1, and executeBindings() later
     * resets it to 0.
     */
    private long dirtyFlags = -1L;

    public RuleItemBinding(DataBindingComponent bindingComponent, View root) {
        // 13 slots: slot 0 for the root, found through its binding tag, and slots 1 to 12 from
        // viewIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, viewIds));
    }

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.tvTimeStamp, 1);
        viewIds.put(R.id.tvName, 2);
        viewIds.put(R.id.layoutOnOffStatus, 3);
        viewIds.put(R.id.tvOnOff, 4);
        viewIds.put(R.id.layoutChangeColor, 5);
        viewIds.put(R.id.btnColor, 6);
        viewIds.put(R.id.tvChangeColor, 7);
        viewIds.put(R.id.layoutPeriod, 8);
        viewIds.put(R.id.tvPeriod, 9);
        viewIds.put(R.id.progressBar, 10);
        viewIds.put(R.id.switchEnableOrDisable, 11);
        viewIds.put(R.id.btnEdit, 12);
    }

    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings() report pending work. 1 is the only bit this class uses.
            dirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    private RuleItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root LinearLayout, goes to the base as layoutFourth. The other slots are
        // passed in the order the base constructor expects, not in slot order.
        super(bindingComponent, root, 0, (MaterialFancyButton)bindings[6], (ImageView)bindings[12], (LinearLayout)bindings[5], (LinearLayout)bindings[3], (LinearLayout)bindings[8], (LinearLayout)bindings[0], (ProgressBar)bindings[10], (SwitchButton)bindings[11], (TextView)bindings[7], (TextView)bindings[2], (TextView)bindings[4], (TextView)bindings[9], (TextView)bindings[1]);
        // Clears the root's marker tag before setRootTag() stores the binding on it.
        this.layoutFourth.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Every variable id is refused, because the row declares none.
        return false;
    }
}
