package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the Bluetooth scan item layout: the device name and info, the selection mark
 * and the row that holds them.
 */
public abstract class ItemDeviceBindingBase extends ViewDataBinding {
    @NonNull
    public final ImageView ivSelected;
    @NonNull
    public final LinearLayout containerLayout;
    @NonNull
    public final TextView tvDeviceInfo;
    @NonNull
    public final TextView tvDeviceName;

    protected ItemDeviceBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivSelected
        , LinearLayout containerLayout
        , TextView tvDeviceInfo
        , TextView tvDeviceName
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivSelected = ivSelected;
        this.containerLayout = containerLayout;
        this.tvDeviceInfo = tvDeviceInfo;
        this.tvDeviceName = tvDeviceName;
    }
}
