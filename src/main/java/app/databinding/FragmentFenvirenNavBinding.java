/*
 * Abstract base with twelve views of a screen that pairs a three-tab bubble bottom navigation with
 * edit, move, delete and cancel controls, a spinner and title and subtitle texts. Each field is
 * final and assigned once in the constructor. The class adds no binding logic of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.gauravk.bubblenavigation.BubbleNavigationConstraintView;
import com.gauravk.bubblenavigation.BubbleToggleView;

public abstract class FragmentFenvirenNavBinding extends ViewDataBinding {
    @NonNull
    public final BubbleNavigationConstraintView bottomNav;
    @NonNull
    public final Button cancelButton2;
    @NonNull
    public final BubbleToggleView homeTab;
    @NonNull
    public final ImageButton moveButton;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final BubbleToggleView searchTab;
    @NonNull
    public final BubbleToggleView settingsTab;
    @NonNull
    public final Spinner spinner;
    @NonNull
    public final TextView subtitleText2;
    @NonNull
    public final TextView titleText2;
    @NonNull
    public final ImageButton deleteButton2;
    @NonNull
    public final ImageButton editButton;
    /**
     * Parameter order differs from declaration order: tabs, root layout, edit, move, spinner,
     * delete, title, cancel, bottom nav, subtitle. Several parameters share a type, so a subclass
     * passing them in the wrong order still compiles.
     */
    protected FragmentFenvirenNavBinding(Object bindingComponent, View root,int variesBy, BubbleToggleView homeTab, BubbleToggleView searchTab, BubbleToggleView settingsTab,
        ConstraintLayout rootLayout, ImageButton editButton, ImageButton moveButton, Spinner spinner, ImageButton deleteButton2,
        TextView titleText2, Button cancelButton2, BubbleNavigationConstraintView bottomNav, TextView subtitleText2) { super(bindingComponent, root, variesBy); this.homeTab = homeTab; this.searchTab = searchTab; this.settingsTab = settingsTab; this.rootLayout = rootLayout; this.editButton = editButton; this.moveButton = moveButton; this.spinner = spinner; this.deleteButton2 = deleteButton2; this.titleText2 = titleText2; this.cancelButton2 = cancelButton2; this.bottomNav = bottomNav; this.subtitleText2 = subtitleText2; }



}
