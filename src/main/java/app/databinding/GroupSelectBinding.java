/*
 * Base binding that exposes two layout panels, a label and a group spinner as public final fields.
 * The protected constructor forwards the binding component, root and observable slot count to the
 * data binding base. It then stores the four views, which stay fixed for the binding's lifetime.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class GroupSelectBinding extends ViewDataBinding {

    // views
    public final android.widget.LinearLayout layoutCyvoNexSmartConfig;
    public final android.widget.LinearLayout layoutChangeWifiMultiDevice;
    public final android.widget.TextView lblGroup;
    public final android.widget.Spinner spinGroup;

    protected GroupSelectBinding(Object bindingComponent, View root, int localFieldCount
            , android.widget.LinearLayout layoutCyvoNexSmartConfig
            , android.widget.LinearLayout layoutChangeWifiMultiDevice
            , android.widget.TextView lblGroup
            , android.widget.Spinner spinGroup
    ) {
        super(bindingComponent, root, localFieldCount);
        this.layoutCyvoNexSmartConfig = layoutCyvoNexSmartConfig;
        this.layoutChangeWifiMultiDevice = layoutChangeWifiMultiDevice;
        this.lblGroup = lblGroup;
        this.spinGroup = spinGroup;
    }

}
