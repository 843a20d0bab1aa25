/*
 * Abstract base with nine views of a screen that has an app bar with a spinner, a more button and
 * a switch, a fragment container, and a three-tab bubble bottom navigation. Every field is final
 * and assigned once in the constructor. No binding logic is added here.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.gauravk.bubblenavigation.BubbleNavigationConstraintView;
import com.gauravk.bubblenavigation.BubbleToggleView;
import com.google.android.material.appbar.AppBarLayout;
import com.kyleduo.switchbutton.SwitchButton;

public abstract class SettingsNavBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final BubbleNavigationConstraintView bottomNav;
    @NonNull
    public final BubbleToggleView firstTab;
    @NonNull
    public final FragmentContainerView fragmentHost;
    @NonNull
    public final ImageButton moreButton;
    @NonNull
    public final BubbleToggleView secondTab;
    @NonNull
    public final Spinner spinner;
    @NonNull
    public final SwitchButton toggle;
    @NonNull
    public final BubbleToggleView thirdTab;
    /**
     * Order is the three tabs, fragment host, spinner, more button, bottom nav, toggle, app bar.
     * The three tabs share a type, so their order is not checked by the compiler.
     */
    protected SettingsNavBinding(Object bindingComponent, View root,int variesBy, BubbleToggleView firstTab, BubbleToggleView secondTab, BubbleToggleView thirdTab,
        FragmentContainerView fragmentHost, Spinner spinner, ImageButton moreButton, BubbleNavigationConstraintView bottomNav,
        SwitchButton toggle, AppBarLayout appBar) { super(bindingComponent, root, variesBy); this.firstTab = firstTab; this.secondTab = secondTab; this.thirdTab = thirdTab; this.fragmentHost = fragmentHost; this.spinner = spinner; this.moreButton = moreButton; this.bottomNav = bottomNav; this.toggle = toggle; this.appBar = appBar; }



}
