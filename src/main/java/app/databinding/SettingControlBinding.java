/*
 * Abstract binding base holding a toggle button, a seek bar, a switch and a title text, plus three
 * protected LiveData fields for a level, a switch state and an enabled state. The constructor
 * takes the views in that order and stores them. The LiveData fields start null, and nothing in
 * this class assigns them.
 */
package app.databinding;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.kyleduo.switchbutton.SwitchButton;

public abstract class SettingControlBinding extends ViewDataBinding {

    public final ToggleButton toggleButton;
    public final TextView titleText;
    public final SwitchButton switchButton;
    public final SeekBar seekBar;
    protected LiveData<Integer> levelValue;
    protected LiveData<Boolean> switchState;
    protected LiveData<Boolean> enabledState;

    protected SettingControlBinding(Object bindingComponent, View root, int localFieldCount, ToggleButton toggleButton, SeekBar seekBar, SwitchButton switchButton, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.toggleButton = toggleButton;
        this.seekBar = seekBar;
        this.switchButton = switchButton;
        this.titleText = titleText;
    }
}
