/*
 * Binds the temperature color picker layout. mapBindings places the picker in slot 1 of a two-slot
 * array and the root ConstraintLayout in slot 0. The private constructor passes the picker to the
 * base class and keeps the root separately. Nothing is observed or bound, so a binding pass only
 * resets the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.torronex.app.ui.common.view.TempColorPicker;
import com.torronex.myhue.R;

public class TempColorPickerBinding extends TempColorPickerBaseBinding  {

    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.colorPicker, 1);
    }

    private long dirtyFlags = -1L;

    private final ConstraintLayout rootLayout;

    public TempColorPickerBinding(androidx.databinding.DataBindingComponent component, View view) {
        // 2 slots: the root plus the picker.
        this(component, view, ViewDataBinding.mapBindings(component, view, 2, null, viewIds));
    }

    private TempColorPickerBinding(androidx.databinding.DataBindingComponent component, View view, Object[] varArgs) {
        // A local field count of 0 matches onFieldChange always returning false.
        super(component, view, 0
                , (TempColorPicker) varArgs[1]
        );

        rootLayout = (ConstraintLayout) varArgs[0];
        // Clears the root's binding tag once the root has been mapped.
        rootLayout.setTag(null);

        // Stores this binding on the root view so it can be fetched back from that view.
        setRootTag(view);

        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero flag makes hasPendingBindings true until executeBindings clears it.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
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
        // The layout declares no variables, so every id is rejected.
        return false;
    }
}
