/*
 * Abstract holder for the three views of a device row. It passes the binding component, root and
 * local field count to ViewDataBinding and stores each view in a public final field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DeviceItemBinding3 extends ViewDataBinding {
  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvDeviceName;

  protected DeviceItemBinding3(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull ImageView ivCheck, @NonNull LinearLayout rootLayout,
      @NonNull TextView tvDeviceName) {
    // _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks.
    // DeviceCheckBinding passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCheck = ivCheck;
    this.rootLayout = rootLayout;
    this.tvDeviceName = tvDeviceName;
  }
}
