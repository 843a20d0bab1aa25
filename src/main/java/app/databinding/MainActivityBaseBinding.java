/*
 * Holds the activity's root RelativeLayout and its fragment container, set once by the
 * constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public abstract class MainActivityBaseBinding extends ViewDataBinding {
  public final FragmentContainerView hostFragment;

  public final RelativeLayout mainLayout;

  protected MainActivityBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout mainLayout, FragmentContainerView hostFragment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainLayout = mainLayout;
    this.hostFragment = hostFragment;
  }
}
