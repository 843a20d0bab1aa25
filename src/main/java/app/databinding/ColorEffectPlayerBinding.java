/*
 * Concrete binding for the color-effect player layout: it resolves eight views from the root, then
 * keeps the name, start and stop text views in step with three LiveData inputs. Every change flows
 * through one dirty-flag word. A LiveData change or a full invalidation sets a bit and
 * requestRebind schedules a pass. executeBindings then reads and clears the bits and updates only
 * the text views whose inputs changed. Bits 0x1, 0x2 and 0x4 stand for title, current index and
 * total count, and 0x8 for a full refresh; every read or write of the word happens under the
 * instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

public class ColorEffectPlayerBinding extends ColorEffectBaseBinding {

    /**
     * Maps layout ids to binding slots. The four views listed here land in slots 4 to 7; slots 1
     * to 3 are not in this table and are found through the views' binding tags.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.torronex.myhue.R.id.color_watch, 4);
        sViewsWithIds.put(com.torronex.myhue.R.id.btn_prev, 5);
        sViewsWithIds.put(com.torronex.myhue.R.id.btn_next, 6);
        sViewsWithIds.put(com.torronex.myhue.R.id.btn_play, 7);
    }

    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ColorEffectPlayerBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots: slot 0 is the root layout and 1 to 7 are the child views; the resulting
        // array goes to the private constructor for casting.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private ColorEffectPlayerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots match localFieldId 0 to 2 in onFieldChange. Slot order decides
        // which view each argument becomes; for example the color_watch view in slot 4 is passed
        // as tvIndex.
        super(bindingComponent, root, 3,
                (android.widget.Button) bindings[6]
                , (android.widget.Button) bindings[7]
                , (android.widget.Button) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
        );
        // initialize components
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The tags used to locate slots 0 to 3 are cleared once mapping is done.
        this.rootLayout.setTag(null);
        this.tvName.setTag(null);
        this.tvStart.setTag(null);
        this.tvStop.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass fills all three text views.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing, because 0x8 alone matches all three masks in
            // executeBindings and makes any per-field bits redundant.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // No child bindings are checked; pending simply means some dirty bit is still set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot the changed LiveData was registered in: 0 for the title, 1 for
        // the current index and 2 for the total count. Any other id is ignored.
        switch (localFieldId) {
            case 0: {
                return onChangeTitleData((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            }
            case 1: {
                return onChangeCurrentIndexData((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            }
            case 2: {
                return onChangeTotalCountData((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeTitleData(LiveData<String> TitleData, int fieldId) {
        // fieldId 0 means the whole LiveData value changed. Returning true tells the base class to
        // schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCurrentIndexData(LiveData<Integer> CurrentIndexData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTotalCountData(LiveData<Integer> TotalCountData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock means a change arriving mid-pass sets fresh bits for
        // the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> titleData = this.titleData;
        androidx.lifecycle.LiveData<java.lang.Integer> currentIndexData = this.currentIndexData;
        androidx.lifecycle.LiveData<java.lang.Integer> totalCountData = this.totalCountData;

        java.lang.String titleDataValue = null;
        java.lang.String currentIndexDataText = null;
        java.lang.String totalCountDataText = null;

        // 0x9 means title changed or full refresh. A null LiveData or null value leaves the text
        // null.
        if ((dirtyFlags & 0x9L) != 0) {
            if (titleData != null) {
                titleDataValue = titleData.getValue();
            }
        }
        // Example: if only the current index changed, flags are 0x2. Only this block and the
        // tvStart update run, while the 0x9 and 0xc tests fail. A null Integer yields null text,
        // not the word null.
        if ((dirtyFlags & 0xaL) != 0) {
            java.lang.Integer currentIndexDataValue = null;
            if (currentIndexData != null) {
                currentIndexDataValue = currentIndexData.getValue();
            }
            if (currentIndexDataValue != null) {
                currentIndexDataText = currentIndexDataValue.toString();
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            java.lang.Integer totalCountDataValue = null;
            if (totalCountData != null) {
                totalCountDataValue = totalCountData.getValue();
            }
            if (totalCountDataValue != null) {
                totalCountDataText = totalCountDataValue.toString();
            }
        }
        // Views are written only after every value has been read, each under the same mask as its
        // read.
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, titleDataValue);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStart, currentIndexDataText);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStop, totalCountDataText);
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        return false;
    }
}
