/*
 * Binding for the home screen. The constructor maps 22 view slots, hands 21 of them to
 * MainScreenBinding and keeps the root. Each setter registers its LiveData under a local field id,
 * ORs in a dirty bit and requests a rebind, and value changes come back through onFieldChange,
 * which ORs in the same bit. executeBindings snapshots and clears the bits, then rereads and
 * writes only the values whose bit or the invalidate bit 0x8 is set. Setter, field id and bit must
 * stay paired: scroll offset 0 and 0x1, page index 1 and 0x2, page count 2 and 0x4.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Shows three LiveData<Integer> values in itemCount, tvTime and tvTitle. The suppression covers the
 * LiveData casts in onFieldChange.
 */
@SuppressWarnings("unchecked")
public class HomeBinding extends MainScreenBinding {

    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    static {
        sViewsWithIds = new SparseIntArray();
        // Ids map to slots 4 to 21; slots 1 to 3 are absent, so mapBindings must find those views
        // through their binding tags.
        sViewsWithIds.put(com.torronex.myhue.R.id.toolbar_holder_home, 4);
        sViewsWithIds.put(com.torronex.myhue.R.id.home_nav_edit, 5);
        sViewsWithIds.put(com.torronex.myhue.R.id.home_nav_move, 6);
        sViewsWithIds.put(com.torronex.myhue.R.id.home_nav_delete, 7);
        sViewsWithIds.put(com.torronex.myhue.R.id.home_nav_cancel, 8);
        sViewsWithIds.put(com.torronex.myhue.R.id.refreshing_text, 9);
        sViewsWithIds.put(com.torronex.myhue.R.id.top_info_holder, 10);
        sViewsWithIds.put(com.torronex.myhue.R.id.top_info, 11);
        sViewsWithIds.put(com.torronex.myhue.R.id.constraintLayout4, 12);
        sViewsWithIds.put(com.torronex.myhue.R.id.home_loc_edit, 13);
        sViewsWithIds.put(com.torronex.myhue.R.id.home_loc_delete, 14);
        sViewsWithIds.put(com.torronex.myhue.R.id.imageView18, 15);
        sViewsWithIds.put(com.torronex.myhue.R.id.textView50, 16);
        sViewsWithIds.put(com.torronex.myhue.R.id.tvLocationName, 17);
        sViewsWithIds.put(com.torronex.myhue.R.id.imageView19, 18);
        sViewsWithIds.put(com.torronex.myhue.R.id.imageView20, 19);
        sViewsWithIds.put(com.torronex.myhue.R.id.swiperefresh, 20);
        sViewsWithIds.put(com.torronex.myhue.R.id.rvGroup, 21);
    }

    @Override
    public void setScrollOffset(androidx.lifecycle.LiveData<java.lang.Integer> ScrollOffset) {
        // Registers an observer for local field 0, replacing any earlier registration for that id,
        // so later value changes reach onFieldChange with localFieldId 0.
        updateLiveDataRegistration(0, ScrollOffset);
        this.scrollOffset = ScrollOffset;
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        // 20 is the variable id setVariable routes back to this setter.
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public void setPageCount(androidx.lifecycle.LiveData<java.lang.Integer> PageCount) {
        // Page count uses local field 2 and bit 0x4; onFieldChange and executeBindings rely on
        // that pairing.
        updateLiveDataRegistration(2, PageCount);
        this.pageCount = PageCount;
        synchronized(this) {
                mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public void setPageIndex(androidx.lifecycle.LiveData<java.lang.Integer> PageIndex) {
        // Page index uses local field 1 and bit 0x2, which executeBindings ties to itemCount.
        updateLiveDataRegistration(1, PageIndex);
        this.pageIndex = PageIndex;
        synchronized(this) {
                mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Starts at 0 so that, if no flag is set, nothing is reread or written.
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear happen under one lock, so a change arriving during the pass sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once into a local, so the whole pass uses one reference even if a
        // setter replaces the field meanwhile.
        androidx.lifecycle.LiveData<Integer> scrollOffsetData = this.scrollOffset;
        androidx.lifecycle.LiveData<Integer> pageIndexData = this.pageIndex;
        androidx.lifecycle.LiveData<Integer> pageCountData = this.pageCount;
        java.lang.Integer scrollOffsetDataGet = null;
        java.lang.String scrollOffsetDataGetToString = null;
        java.lang.String pageIndexDataGetToString = null;
        java.lang.Integer pageIndexDataGet = null;
        java.lang.Integer pageCountDataGet = null;
        java.lang.String pageCountDataGetToString = null;

        // 0x9 is the scroll offset bit 0x1 or the invalidate bit 0x8, so an invalidate rereads
        // every value.
        if ((dirtyFlags & 0x9L) != 0) {



                    // A null LiveData leaves the Integer null, and safeUnbox turns null into 0, so
                    // the text becomes "0" rather than throwing; a value of 7 becomes "7".
                    if (scrollOffsetData != null) {
                        // read scrollOffsetData.get()
                        scrollOffsetDataGet = scrollOffsetData.getValue();
                    }


                    // read String.valueOf(scrollOffsetData.get())
                    scrollOffsetDataGetToString = java.lang.String.valueOf(ViewDataBinding.safeUnbox(scrollOffsetDataGet));
            }
        // 0xa combines page index bit 0x2 with invalidate 0x8.
        if ((dirtyFlags & 0xaL) != 0) {



                    if (pageIndexData != null) {
                        // read pageIndexData.get()
                        pageIndexDataGet = pageIndexData.getValue();
                    }


                    // read String.valueOf(pageIndexData.get())
                    pageIndexDataGetToString = java.lang.String.valueOf(ViewDataBinding.safeUnbox(pageIndexDataGet));
            }
        // 0xc combines page count bit 0x4 with invalidate 0x8.
        if ((dirtyFlags & 0xcL) != 0) {



                    if (pageCountData != null) {
                        // read pageCountData.get()
                        pageCountDataGet = pageCountData.getValue();
                    }


                    // read String.valueOf(pageCountData.get())
                    pageCountDataGetToString = java.lang.String.valueOf(ViewDataBinding.safeUnbox(pageCountDataGet));
            }
        // Only views whose bit is set are written. With flags 0x2 only itemCount changes, while 0x8
        // rewrites all three.
        if ((dirtyFlags & 0xaL) != 0) {
            // itemCount shows the page index.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemCount, pageIndexDataGetToString);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // tvTime shows the page count.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, pageCountDataGetToString);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // tvTitle shows the scroll offset.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, scrollOffsetDataGetToString);
        }
    }
    public HomeBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 slots: root at 0, slots 1 to 3 found by tag, 4 to 21 found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, null, sViewsWithIds));
    }

    private HomeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the local field count, matching ids 0 to 2 used by updateLiveDataRegistration.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.ImageButton) bindings[14]
            , (android.widget.ImageButton) bindings[13]
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.TextView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[20]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[11]
            , (github.chenupt.dragtoplayout.DragTopLayout) bindings[10]
            , (android.widget.TextView) bindings[17]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // These three text views carry binding expressions; their tags are cleared after mapping,
        // like the root's.
        this.itemCount.setTag(null);
        this.tvTime.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial value with 0x8 and schedules the first pass, which rereads
        // all three values.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed: 0x8 alone is in every mask in executeBindings, so
                // pending bits need not be kept.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until a pass clears the flags, and again after any setter
            // call or LiveData change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id the setter registered: 0 scroll offset, 1 page index, 2 page
        // count. Unknown ids return false and trigger no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeTotalCount((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeSuccessCount((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeGroupCount((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Handles local field 0, registered by setScrollOffset. fieldId 0 is the whole-value change a
     * LiveData reports, and returning true lets the base class schedule a rebind.
     */
    private boolean onChangeTotalCount(androidx.lifecycle.LiveData<java.lang.Integer> TotalCount, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Local field 2, from setPageCount, maps to bit 0x4 and so to tvTime.
     */
    private boolean onChangeGroupCount(androidx.lifecycle.LiveData<java.lang.Integer> GroupCount, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Local field 1, from setPageIndex, maps to bit 0x2 and so to itemCount.
     */
    private boolean onChangeSuccessCount(androidx.lifecycle.LiveData<java.lang.Integer> SuccessCount, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    // dirty flag: 0x1 scroll offset, 0x2 page index, 0x4 page count, 0x8 invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Ids 20 to 22 match those the setters pass to notifyPropertyChanged. A non-LiveData value
        // fails the cast with ClassCastException.
        boolean variableSet = true;
        if (20 == variableId) {
            setScrollOffset((androidx.lifecycle.LiveData<java.lang.Integer>) variable);
        }
        else if (21 == variableId) {
            setPageCount((androidx.lifecycle.LiveData<java.lang.Integer>) variable);
        }
        else if (22 == variableId) {
            setPageIndex((androidx.lifecycle.LiveData<java.lang.Integer>) variable);
        }
        else {
            // Unknown ids change nothing and report false.
            variableSet = false;
        }
            return variableSet;
    }
}
