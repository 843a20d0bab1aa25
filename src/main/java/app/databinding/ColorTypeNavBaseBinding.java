/*
 * Holds references to a bubble navigation bar, its HSV and temperature toggle views and a
 * group-name label, set once in the constructor from whatever the subclass passes in.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.gauravk.bubblenavigation.BubbleNavigationConstraintView;
import com.gauravk.bubblenavigation.BubbleToggleView;

public abstract class ColorTypeNavBaseBinding extends ViewDataBinding {
  public final BubbleNavigationConstraintView bbColorType;

  public final BubbleToggleView bbtHsv;

  public final BubbleToggleView bbtTemp;

  public final TextView tvGroupName;

  /**
   * The parameter order (bar, HSV toggle, temperature toggle, label) is not the slot order a
   * subclass maps views into, so each argument must be cast from its own slot.
   */
  protected ColorTypeNavBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BubbleNavigationConstraintView bbColorType, BubbleToggleView bbtHsv,
      BubbleToggleView bbtTemp, TextView tvGroupName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bbColorType = bbColorType;
    this.bbtHsv = bbtHsv;
    this.bbtTemp = bbtTemp;
    this.tvGroupName = tvGroupName;
  }
}
