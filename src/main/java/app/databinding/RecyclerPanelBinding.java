/*
 * Base binding for a panel with a scan text button, a recycler view and a footer label. The
 * protected constructor sets up the data binding base, then stores the three views as final
 * fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class RecyclerPanelBinding extends ViewDataBinding {

    // views
    public final android.widget.TextView btnScan;
    public final androidx.recyclerview.widget.RecyclerView rvItems;
    public final android.widget.TextView tvFooter;

    protected RecyclerPanelBinding(Object bindingComponent, View root, int localFieldCount
            , android.widget.TextView btnScan
            , androidx.recyclerview.widget.RecyclerView rvItems
            , android.widget.TextView tvFooter
    ) {
        super(bindingComponent, root, localFieldCount);
        this.btnScan = btnScan;
        this.rvItems = rvItems;
        this.tvFooter = tvFooter;
    }

}
