/*
 * Holds a loading spinner, a title, a message and a fancy button named for firmware updates, all
 * set once when the binding is built.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.github.ybq.android.spinkit.SpinKitView;
import com.rilixtech.materialfancybutton.MaterialFancyButton;

public abstract class LoadingButtonBinding extends ViewDataBinding {
  public final MaterialFancyButton btnUpdateFirmware;

  public final SpinKitView loadingView;

  public final TextView messageText;

  public final TextView titleText;

  /**
   * The title comes before the message here, while the fields are declared message-first, so
   * callers must pass the views in this order.
   */
  protected LoadingButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialFancyButton btnUpdateFirmware, SpinKitView loadingView, TextView titleText,
      TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnUpdateFirmware = btnUpdateFirmware;
    this.loadingView = loadingView;
    this.titleText = titleText;
    this.messageText = messageText;
  }
}
