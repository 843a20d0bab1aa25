/*
 * Abstract holder for a settings row with a check box, a toggle button, a layout, an icon, a seek
 * bar, a SwitchButton and a label. The constructor forwards the binding component, root and local
 * field count to ViewDataBinding and stores each view as passed. It declares no variables, so any
 * binding logic lives in subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.databinding.ViewDataBinding;

import com.kyleduo.switchbutton.SwitchButton;

public abstract class SettingsBindingBase extends ViewDataBinding {


    // views
    public final CheckBox checkBox;
    public final ToggleButton toggleButton;
    public final LinearLayout layout;
    public final ImageView iconView;
    public final SeekBar seekBar;
    public final SwitchButton switchButton;
    public final TextView labelView;

    protected SettingsBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , CheckBox checkBox
            , ToggleButton toggleButton
            , LinearLayout layout
            , ImageView iconView
            , SeekBar seekBar
            , SwitchButton switchButton
            , TextView labelView
    ) {
        super(_bindingComponent, _root, _localFieldCount);

        this.checkBox = checkBox;
        this.toggleButton = toggleButton;
        this.layout = layout;
        this.iconView = iconView;
        this.seekBar = seekBar;
        this.switchButton = switchButton;
        this.labelView = labelView;
    }
}
