/*
 * Holds a progress bar, a list view, a message label and two linear layouts, one named for showing
 * a QR code, all set once by the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ProgressListBinding extends ViewDataBinding {
  public final LinearLayout btnShowQRCode;

  public final LinearLayout rightLayout;

  public final ProgressBar progressBar;

  public final RecyclerView recyclerView;

  public final TextView messageText;

  /**
   * Arguments are stored as given; ViewDataBinding receives only the root and the slot count.
   */
  protected ProgressListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnShowQRCode, LinearLayout rightLayout, ProgressBar progressBar,
      RecyclerView recyclerView, TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnShowQRCode = btnShowQRCode;
    this.rightLayout = rightLayout;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.messageText = messageText;
  }
}
