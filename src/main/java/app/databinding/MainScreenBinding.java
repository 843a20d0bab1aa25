/*
 * Base binding for a main screen with a header, navigation panels, a pull-to-refresh list, a
 * draggable top layout and footer text. It holds twenty-one views as public final fields and three
 * LiveData inputs for page index, page count and scroll offset. The protected constructor forwards
 * the component, root and slot count to the data binding base, then stores each view once. The
 * three inputs are supplied through abstract setters, so a concrete subclass decides how each
 * LiveData is registered and when the views are refreshed from it.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class MainScreenBinding extends ViewDataBinding {

    // views
    public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;
    public final android.widget.ImageButton btnAdd;
    public final android.widget.ImageButton btnBack;
    public final android.widget.ImageButton btnMore;
    public final android.widget.ImageButton btnRefresh;
    public final android.widget.ImageButton btnSearch;
    public final android.widget.ImageButton btnSettings;
    public final android.widget.ImageView ivAvatar;
    public final android.widget.ImageView ivBanner;
    public final android.widget.ImageView logoImage;
    public final android.widget.TextView footerText;
    public final androidx.recyclerview.widget.RecyclerView rvList;
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;
    public final android.widget.TextView hint;
    public final android.widget.TextView itemCount;
    public final android.widget.TextView tvTime;
    public final android.widget.TextView tvTitle;
    public final android.widget.LinearLayout leftNav;
    public final android.widget.LinearLayout rightNav;
    public final github.chenupt.dragtoplayout.DragTopLayout dragTopLayout;
    public final android.widget.TextView tvHeader;

    // variables
    protected androidx.lifecycle.LiveData<java.lang.Integer> pageIndex;

    protected androidx.lifecycle.LiveData<java.lang.Integer> pageCount;

    protected androidx.lifecycle.LiveData<java.lang.Integer> scrollOffset;

    /**
     * All twenty-one views must be resolved before the call. Many parameters share a type, so
     * swapping two arguments would still compile but bind the wrong view.
     */
    protected MainScreenBinding(Object bindingComponent, View root, int localFieldCount
            , androidx.constraintlayout.widget.ConstraintLayout constraintLayout
            , android.widget.ImageButton btnAdd
            , android.widget.ImageButton btnBack
            , android.widget.ImageButton btnMore
            , android.widget.ImageButton btnRefresh
            , android.widget.ImageButton btnSearch
            , android.widget.ImageButton btnSettings
            , android.widget.ImageView ivAvatar
            , android.widget.ImageView ivBanner
            , android.widget.ImageView logoImage
            , android.widget.TextView footerText
            , androidx.recyclerview.widget.RecyclerView rvList
            , androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout
            , android.widget.TextView hint
            , android.widget.TextView itemCount
            , android.widget.TextView tvTime
            , android.widget.TextView tvTitle
            , android.widget.LinearLayout leftNav
            , android.widget.LinearLayout rightNav
            , github.chenupt.dragtoplayout.DragTopLayout dragTopLayout
            , android.widget.TextView tvHeader
    ) {
        // The base class is initialized first; the views are stored only after it returns.
        super(bindingComponent, root, localFieldCount);
        this.constraintLayout = constraintLayout;
        this.btnAdd = btnAdd;
        this.btnBack = btnBack;
        this.btnMore = btnMore;
        this.btnRefresh = btnRefresh;
        this.btnSearch = btnSearch;
        this.btnSettings = btnSettings;
        this.ivAvatar = ivAvatar;
        this.ivBanner = ivBanner;
        this.logoImage = logoImage;
        this.footerText = footerText;
        this.rvList = rvList;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.hint = hint;
        this.itemCount = itemCount;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
        this.leftNav = leftNav;
        this.rightNav = rightNav;
        this.dragTopLayout = dragTopLayout;
        this.tvHeader = tvHeader;
    }

    /**
     * This class never assigns the three LiveData fields; that is left to implementations of these
     * setters.
     */
    public abstract void setPageIndex(androidx.lifecycle.LiveData<java.lang.Integer> pageIndex);

    public abstract void setPageCount(androidx.lifecycle.LiveData<java.lang.Integer> pageCount);

    public abstract void setScrollOffset(androidx.lifecycle.LiveData<java.lang.Integer> scrollOffset);
}
