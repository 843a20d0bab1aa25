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

/**
 * Holds nine views of a scan screen. It has no bind helpers, so instances come only from
 * subclasses.
 */
public abstract class ScanBaseBinding extends ViewDataBinding {
    @NonNull
    public final MaterialFancyButton actionButton;
    @NonNull
    public final TextView backHomeButton;
    @NonNull
    public final ProgressBar loadingBar;
    @NonNull
    public final RelativeLayout loadingLayout;
    @NonNull
    public final RecyclerView resultList;
    @NonNull
    public final ImageView rescanIcon;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView totalSuccessText;
    /**
     * Parameter order differs from field order. Subclasses must pass views positionally in the
     * order listed here.
     */
    protected ScanBaseBinding(Object bindingComponent, View root,int variesBy, TextView backHomeButton, MaterialFancyButton actionButton, TextView totalSuccessText,
        ImageView rescanIcon, RelativeLayout loadingLayout, ProgressBar loadingBar, RecyclerView resultList,
        TextView statusText, TextView titleText) { super(bindingComponent, root, variesBy); this.backHomeButton = backHomeButton; this.actionButton = actionButton; this.totalSuccessText = totalSuccessText; this.rescanIcon = rescanIcon; this.loadingLayout = loadingLayout; this.loadingBar = loadingBar; this.resultList = resultList; this.statusText = statusText; this.titleText = titleText; }



}
