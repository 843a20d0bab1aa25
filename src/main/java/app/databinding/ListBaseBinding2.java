/*
 * Declares three public final view fields: an update-all text button, a subtitle text and a
 * RecyclerView. The protected constructor sets each once after initialising ViewDataBinding with
 * the component, root and local field count.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ListBaseBinding2 extends ViewDataBinding {
  public final android.widget.TextView btnUpdateAll;
  public final android.widget.TextView subtitleText;
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  protected ListBaseBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView btnUpdateAll, android.widget.TextView subtitleText,
      androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnUpdateAll = btnUpdateAll;
    this.subtitleText = subtitleText;
    this.recyclerView = recyclerView;
  }
}
