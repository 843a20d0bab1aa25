/*
 * Holds next and previous image buttons and the frame layout that acts as the content container,
 * each set once by the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.databinding.ViewDataBinding;

public abstract class PagerNavigationBaseBinding extends ViewDataBinding {
  public final ImageButton btnNext;

  public final ImageButton btnPrevious;

  public final FrameLayout layoutContainer;

  protected PagerNavigationBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnNext, ImageButton btnPrevious, FrameLayout layoutContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.layoutContainer = layoutContainer;
  }
}
