/*
 * Binding for a settings section with a language label, a language spinner and two LinearLayout
 * rows. These views are mapped by id and passed to GroupSelectBinding. Nothing is bound, so the
 * constructor sets a single dirty bit that the first pass clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.torronex.myhue.R;

public class LanguageSettingBinding extends GroupSelectBinding {

    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.setting_advanced_language_text, 1);
        sViewsWithIds.put(R.id.spinnerLanguage, 2);
        sViewsWithIds.put(R.id.layoutCyvoNexSmartConfig, 3);
        // These values are slot indices in the mapped array; the root LinearLayout takes slot 0.
        sViewsWithIds.put(R.id.layoutChangeWifiMultiDevice, 4);
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    public LanguageSettingBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus the four ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private LanguageSettingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in as 3, 4, 1, 2: the two rows first, then the label and the spinner. The two
        // LinearLayouts share a type, so their order matters but is not checked.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.Spinner) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the root's layout tag after mapping, before the binding is stored on root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Flag moves from all ones to 0x1, so hasPendingBindings stays true until the scheduled
        // pass.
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
        }
        return false;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // The layout has no variables, so false is returned for any id.
        return false;
    }
}
