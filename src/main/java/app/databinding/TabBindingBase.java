/*
 * Abstract holder for a tabbed screen: a ViewPager2 and a TabLayout plus a text named btnRegister,
 * an icon, a container layout and two texts. The constructor forwards the component, root and
 * local field count to ViewDataBinding and stores each view as passed. This class has no variables
 * or setters and does not link the tab layout to the pager.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class TabBindingBase extends ViewDataBinding {


    // views
    public final TextView btnRegister;
    public final ImageView iconView;
    public final LinearLayout containerLayout;
    public final ViewPager2 pager;
    public final TabLayout tabLayout;
    public final TextView captionView;
    public final TextView subtitleView;

    protected TabBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , TextView btnRegister
            , ImageView iconView
            , LinearLayout containerLayout
            , ViewPager2 pager
            , TabLayout tabLayout
            , TextView captionView
            , TextView subtitleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);

        this.btnRegister = btnRegister;
        this.iconView = iconView;
        this.containerLayout = containerLayout;
        this.pager = pager;
        this.tabLayout = tabLayout;
        this.captionView = captionView;
        this.subtitleView = subtitleView;
    }
}
