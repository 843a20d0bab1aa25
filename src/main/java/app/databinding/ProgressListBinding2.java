/*
 * Abstract binding holding a back-to-home text, a loading RelativeLayout with its ProgressBar, a
 * RecyclerView and a total-success text, each set once by the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ProgressListBinding2 extends ViewDataBinding {
    public final TextView btnBackToHome;
    public final RelativeLayout loadingLayout;
    public final ProgressBar loadingBar;
    public final androidx.recyclerview.widget.RecyclerView dataList;
    public final TextView totalSuccessText;

    /**
     * TotalSuccessBinding fills these from bindings slots 5, 2, 4, 3 and 1, so any change to the
     * parameter order must be mirrored there.
     */
    protected ProgressListBinding2(Object _bindingComponent, View _root, int _localFieldCount,
                                   TextView btnBackToHome, RelativeLayout loadingLayout,
                                   ProgressBar loadingBar, RecyclerView dataList, TextView totalSuccessText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBackToHome = btnBackToHome;
        this.loadingLayout = loadingLayout;
        this.loadingBar = loadingBar;
        this.dataList = dataList;
        this.totalSuccessText = totalSuccessText;
    }
}
