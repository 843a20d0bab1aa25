/*
 * Holds an image, a label and their container as public fields that a subclass constructor sets
 * once.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class ImageLabelBinding extends  androidx.databinding.ViewDataBinding {
  @NonNull
  public final ImageView imageView;
  @NonNull
  public final TextView label;
  @NonNull
  public final LinearLayout container;

  /**
   * Arguments arrive as image, container, label. Any ImageView may be passed for imageView, as
   * CheckableItemBinding2 passes its checkbox.
   */
  protected ImageLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, LinearLayout container, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.container = container;
    this.label = label;
  }
}
