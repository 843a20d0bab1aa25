/*
 * Holds four views of a dialog as fields and obtains the binding for the
 * dialog_sharing_user_notification layout from a view that is already inflated.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.torronex.myhue.R;
import com.rilixtech.materialfancybutton.MaterialFancyButton;

public abstract class DialogSharingNotificationBinding extends androidx.databinding.ViewDataBinding {

  @NonNull
  public final TextView messageView;
  @NonNull
  public final LottieAnimationView animationView;
  @NonNull
  public final MaterialFancyButton btnGoControl;
  @NonNull
  public final MaterialFancyButton btnClose;

  /**
   * The parameter order differs from the field order, so subclasses must pass views in this order;
   * the two MaterialFancyButtons can be swapped without a compile error.
   */
  protected DialogSharingNotificationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LottieAnimationView animationView, MaterialFancyButton btnClose,
      MaterialFancyButton btnGoControl, TextView messageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animationView = animationView;
    this.btnClose = btnClose;
    this.btnGoControl = btnGoControl;
    this.messageView = messageView;
  }

  /**
   * Delegates to the two-argument form, passing DataBindingUtil's default binding component.
   */
  public static DialogSharingNotificationBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSharingNotificationBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast holds only when the binding made for this layout ID is a
    // DialogSharingNotificationBinding.
    return (DialogSharingNotificationBinding)androidx.databinding.ViewDataBinding.bind(bindingComponent, view, R.layout.dialog_sharing_user_notification);
  }
}
