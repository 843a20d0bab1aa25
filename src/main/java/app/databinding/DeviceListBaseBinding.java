package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.kyleduo.switchbutton.SwitchButton;

/**
 * Holds the list screen's views: the list and its empty text, the loading layout with its progress
 * bar, an enable switch, and the delete and share actions. btnDelete is a TextView. All fields
 * are final and set once, in parameter order.
 */
public abstract class DeviceListBaseBinding extends ViewDataBinding 
{
    public final TextView btnDelete;
    public final ImageButton shareMoreButton;
    public final LinearLayout loadingLayout;
    public final ProgressBar progressBar;
    public final RecyclerView dataList;
    public final SwitchButton enableSwitch;
    public final TextView emptyText;
    public final TextView nameText;
    
    protected DeviceListBaseBinding(final Object o, final View view, final int n, final TextView btnDelete, final ImageButton shareMoreButton, final LinearLayout loadingLayout, final ProgressBar progressBar, final RecyclerView dataList, final SwitchButton enableSwitch, final TextView emptyText, final TextView nameText) {
        super(o, view, n);
        this.btnDelete = btnDelete;
        this.shareMoreButton = shareMoreButton;
        this.loadingLayout = loadingLayout;
        this.progressBar = progressBar;
        this.dataList = dataList;
        this.enableSwitch = enableSwitch;
        this.emptyText = emptyText;
        this.nameText = nameText;
    }
}
