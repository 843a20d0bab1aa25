/*
 * Holds a list view, an empty-state label and a name label, all filled once by the constructor
 * after ViewDataBinding receives the root and slot count.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DataListBaseBinding extends ViewDataBinding {
  public final RecyclerView rvData;

  public final TextView tvDataEmpty;

  public final TextView tvName;

  protected DataListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvData, TextView tvDataEmpty, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvData = rvData;
    this.tvDataEmpty = tvDataEmpty;
    this.tvName = tvName;
  }
}
