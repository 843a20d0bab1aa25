/*
 * Abstract binding base holding five views of a device control: a status text, an icon, a seek
 * bar, a switch and a toggle button. A subclass constructor hands them in this order, together
 * with the local field count that ViewDataBinding uses to size its table of observed fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.databinding.ViewDataBinding;

import com.kyleduo.switchbutton.SwitchButton;

public abstract class DeviceControlBinding extends ViewDataBinding {

    public final TextView statusText;
    public final ImageView iconView;
    public final SeekBar seekBar;
    public final SwitchButton switchButton;
    public final ToggleButton toggleButton;

    protected DeviceControlBinding(Object bindingComponent, View root, int localFieldCount, TextView statusText, ImageView iconView, SeekBar seekBar, SwitchButton switchButton, ToggleButton toggleButton) {
        super(bindingComponent, root, localFieldCount);
        this.statusText = statusText;
        this.iconView = iconView;
        this.seekBar = seekBar;
        this.switchButton = switchButton;
        this.toggleButton = toggleButton;
    }
}
