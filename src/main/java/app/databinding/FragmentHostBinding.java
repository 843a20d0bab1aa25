/*
 * Abstract base exposing one FragmentContainerView, assigned once in the constructor for
 * subclasses that map it from their layout.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public abstract class FragmentHostBinding extends ViewDataBinding {
    @NonNull
    public final FragmentContainerView fragmentHost;
    protected FragmentHostBinding(Object bindingComponent, View root,int variesBy, FragmentContainerView fragmentHost) { super(bindingComponent, root, variesBy); this.fragmentHost = fragmentHost; }



}
