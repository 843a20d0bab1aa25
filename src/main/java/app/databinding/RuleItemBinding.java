package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.e_2;

import com.torronex.myhue.R.ViewIds;
import com.kyleduo.switchbutton.SwitchButton;
import com.rilixtech.materialfancybutton.MaterialFancyButton;

/**
 * Binding for a rule list row with no observed fields. The base gets a local field count of 0, so
 * v() has no case to handle and always returns false.
 */
public class RuleItemBinding extends ItemBaseBinding {

    private static final SparseIntArray viewIds;
    private long dirtyFlags = -1L;

    public RuleItemBinding(e_2 bindingComponent, View root) {
        // Count 13 covers bindings[0] to bindings[12] read by the private constructor. Moving an
        // id in the table below past 12 means raising this count too.
        this(bindingComponent, root, ViewDataBinding.u(bindingComponent, root, 13, null, viewIds));
    }

    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is left for the root, which
        // the constructor reads as a LinearLayout.
        viewIds = new SparseIntArray();
        viewIds.put(ViewIds.tvTimeStamp, 1);
        viewIds.put(ViewIds.tvName, 2);
        viewIds.put(ViewIds.layoutOnOffStatus, 3);
        viewIds.put(ViewIds.tvOnOff, 4);
        viewIds.put(ViewIds.layoutChangeColor, 5);
        viewIds.put(ViewIds.btnColor, 6);
        viewIds.put(ViewIds.tvChangeColor, 7);
        viewIds.put(ViewIds.layoutPeriod, 8);
        viewIds.put(ViewIds.tvPeriod, 9);
        viewIds.put(ViewIds.progressBar, 10);
        viewIds.put(ViewIds.switchEnableOrDisable, 11);
        viewIds.put(ViewIds.btnEdit, 12);
    }

    public void markAllDirty() {
        synchronized (this) {
            // Any nonzero value makes r() report pending work. 1 is the only bit this class uses.
            dirtyFlags = 1L;
        }

        z();
    }

    @Override
    protected void l() {
        synchronized (this) {
            // Nothing here is bound from data, so the pass only clears the flags.
            dirtyFlags = 0L;
        }

    }

    @Override
    public boolean r() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    protected boolean v(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    private RuleItemBinding(e_2 bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type at that slot, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0, (MaterialFancyButton)bindings[6], (ImageView)bindings[12], (LinearLayout)bindings[5], (LinearLayout)bindings[3], (LinearLayout)bindings[8], (LinearLayout)bindings[0], (ProgressBar)bindings[10], (SwitchButton)bindings[11], (TextView)bindings[7], (TextView)bindings[2], (TextView)bindings[4], (TextView)bindings[9], (TextView)bindings[1]);
        this.layoutFourth.setTag(null);
        E(root);
        this.markAllDirty();
    }
}
