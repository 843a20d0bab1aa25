/*
 * Base binding for a list panel: a back-to-home text button, a rescan image button, the list
 * container, a progress bar, a recycler view and an empty label. Subclasses resolve these views
 * and pass them to the protected constructor. It forwards the component, root and slot count to
 * the data binding base before storing each view in a final field.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ListPanelBinding extends ViewDataBinding {

    // views
    public final android.widget.TextView btnBackToHome;
    public final android.widget.ImageView btnReScan;
    public final RelativeLayout layoutListView;
    public final android.widget.ProgressBar progressBar;
    public final androidx.recyclerview.widget.RecyclerView rvItems;
    public final android.widget.TextView tvEmpty;

    protected ListPanelBinding(Object bindingComponent, View root, int localFieldCount
            , android.widget.TextView btnBackToHome
            , android.widget.ImageView btnReScan
            , RelativeLayout layoutListView
            , android.widget.ProgressBar progressBar
            , androidx.recyclerview.widget.RecyclerView rvItems
            , android.widget.TextView tvEmpty
    ) {
        super(bindingComponent, root, localFieldCount);
        this.btnBackToHome = btnBackToHome;
        this.btnReScan = btnReScan;
        this.layoutListView = layoutListView;
        this.progressBar = progressBar;
        this.rvItems = rvItems;
        this.tvEmpty = tvEmpty;
    }

}
