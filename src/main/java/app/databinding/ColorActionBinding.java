/*
 * Abstract holder for eight view references of a colour-action screen. A concrete subclass maps
 * the inflated layout, casts each view and hands them all to the protected constructor. The
 * references are public and final, so screen code reads them straight off the binding after
 * construction and cannot swap them later.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.gauravk.bubblenavigation.BubbleNavigationConstraintView;
import com.gauravk.bubblenavigation.BubbleToggleView;
import com.kyleduo.switchbutton.SwitchButton;
import com.rilixtech.materialfancybutton.MaterialFancyButton;
import com.torronex.app.ui.common.view.ColorPicker;
import com.torronex.app.ui.common.view.TempColorPicker;

/**
 * Holds the views of the schedule colour-action layout: the colour and temperature pickers with
 * the tabs that switch between them, the power switch, the overlay shown while the light is off
 * and the save button.
 */
public abstract class ColorActionBinding extends ViewDataBinding {
    @NonNull
    public final MaterialFancyButton button;
    @NonNull
    public final ColorPicker colorPicker;
    @NonNull
    public final BubbleToggleView colorTab;
    @NonNull
    public final View overlay;
    @NonNull
    public final SwitchButton powerSwitch;
    @NonNull
    public final BubbleNavigationConstraintView tabs;
    @NonNull
    public final TempColorPicker temperaturePicker;
    @NonNull
    public final BubbleToggleView temperatureTab;

    /**
     * Subclasses must pass views in this parameter order, which need not match the slot numbers in
     * their id maps. colorTab and temperatureTab share a type, so passing them the wrong way round
     * still compiles.
     */
    protected ColorActionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MaterialFancyButton button
        , ColorPicker colorPicker
        , BubbleToggleView colorTab
        , View overlay
        , SwitchButton powerSwitch
        , BubbleNavigationConstraintView tabs
        , TempColorPicker temperaturePicker
        , BubbleToggleView temperatureTab
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.colorPicker = colorPicker;
        this.colorTab = colorTab;
        this.overlay = overlay;
        this.powerSwitch = powerSwitch;
        this.tabs = tabs;
        this.temperaturePicker = temperaturePicker;
        this.temperatureTab = temperatureTab;
    }
}
