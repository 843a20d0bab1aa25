/*
 * Holds typed references to a layout's fancy button and its list view, so callers reach them
 * without view lookups; the constructor passes the root and slot count to ViewDataBinding and
 * keeps both views.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.rilixtech.materialfancybutton.MaterialFancyButton;

public abstract class ButtonListBinding extends ViewDataBinding {
  public final MaterialFancyButton button;

  public final RecyclerView recyclerView;

  protected ButtonListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialFancyButton button, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.recyclerView = recyclerView;
  }
}
