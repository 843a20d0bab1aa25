/*
 * Abstract base with nine views of a scan screen: title and status texts, a scan image, retry,
 * add-all and go-home controls, a loading layout with its progress bar, and a result list. Each
 * field is final and set once in the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.rilixtech.materialfancybutton.MaterialFancyButton;

public abstract class ScanBaseBinding extends ViewDataBinding {
    @NonNull
    public final MaterialFancyButton btnGoHome;
    @NonNull
    public final TextView btnAddAll;
    @NonNull
    public final ProgressBar loadingBar;
    @NonNull
    public final RelativeLayout loadingLayout;
    @NonNull
    public final RecyclerView resultList;
    @NonNull
    public final ImageView btnScan;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView btnRetry;
    /**
     * btnAddAll and btnRetry are TextViews, btnGoHome a MaterialFancyButton and btnScan an
     * ImageView. Parameters follow the constructor order, not the declaration order, and
     * same-typed ones swapped by a subclass would still compile.
     */
    protected ScanBaseBinding(Object bindingComponent, View root,int variesBy, TextView btnAddAll, MaterialFancyButton btnGoHome, TextView btnRetry,
        ImageView btnScan, RelativeLayout loadingLayout, ProgressBar loadingBar, RecyclerView resultList,
        TextView statusText, TextView titleText) { super(bindingComponent, root, variesBy); this.btnAddAll = btnAddAll; this.btnGoHome = btnGoHome; this.btnRetry = btnRetry; this.btnScan = btnScan; this.loadingLayout = loadingLayout; this.loadingBar = loadingBar; this.resultList = resultList; this.statusText = statusText; this.titleText = titleText; }



}
