/*
 * Holds the views of a search screen: a custom text input, a find button, a QR-scan layout, a
 * right-hand layout, a progress bar, a result list and a label, all set once by the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.libizo.CustomEditText;
import com.rilixtech.materialfancybutton.MaterialFancyButton;

public abstract class SearchListBinding extends ViewDataBinding {
  public final MaterialFancyButton btnFind;

  public final LinearLayout btnScanQRCode;

  public final CustomEditText input;

  public final LinearLayout rightLayout;

  public final ProgressBar progressBar;

  public final RecyclerView recyclerView;

  public final TextView label;

  /**
   * Each argument goes straight into its public final field, so these references never change
   * after construction.
   */
  protected SearchListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialFancyButton btnFind, LinearLayout btnScanQRCode, CustomEditText input,
      LinearLayout rightLayout, ProgressBar progressBar, RecyclerView recyclerView, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFind = btnFind;
    this.btnScanQRCode = btnScanQRCode;
    this.input = input;
    this.rightLayout = rightLayout;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.label = label;
  }
}
