package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.rilixtech.materialfancybutton.MaterialFancyButton;

/**
 * Holds the views of the share screen; note that btnShare is typed as a TextView. Each field is
 * final and assigned exactly once, in the constructor.
 */
public abstract class ShareDataBaseBinding extends ViewDataBinding 
{
    public final MaterialFancyButton btnPickTime;
    public final TextView btnShare;
    public final RecyclerView dataList;
    public final TextView emptyText;
    public final TextView titleText;
    
    protected ShareDataBaseBinding(final Object o, final View view, final int n, final MaterialFancyButton btnPickTime, final TextView btnShare, final RecyclerView dataList, final TextView emptyText, final TextView titleText) {
        super(o, view, n);
        this.btnPickTime = btnPickTime;
        this.btnShare = btnShare;
        this.dataList = dataList;
        this.emptyText = emptyText;
        this.titleText = titleText;
    }
}
