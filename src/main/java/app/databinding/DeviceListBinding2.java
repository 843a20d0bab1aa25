/*
 * Abstract binding holding four view references, two MaterialFancyButtons, a LinearLayout and a
 * RecyclerView, each set once by the constructor for a concrete subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class DeviceListBinding2 extends ViewDataBinding {
    public final com.rilixtech.materialfancybutton.MaterialFancyButton retryButton;
    public final com.rilixtech.materialfancybutton.MaterialFancyButton returnHomeButton;
    public final LinearLayout blueFiLayout;
    public final androidx.recyclerview.widget.RecyclerView dataRecyclerView;

    /**
     * Argument order is retry, return home, layout, list; BlueFiRetryBinding fills it from
     * bindings slots 3, 4, 1 and 2, so a reorder here must be matched there.
     */
    protected DeviceListBinding2(Object _bindingComponent, View _root, int _localFieldCount,
                                 com.rilixtech.materialfancybutton.MaterialFancyButton retryButton,
                                 com.rilixtech.materialfancybutton.MaterialFancyButton returnHomeButton,
                                 LinearLayout blueFiLayout, androidx.recyclerview.widget.RecyclerView dataRecyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.retryButton = retryButton;
        this.returnHomeButton = returnHomeButton;
        this.blueFiLayout = blueFiLayout;
        this.dataRecyclerView = dataRecyclerView;
    }
}
