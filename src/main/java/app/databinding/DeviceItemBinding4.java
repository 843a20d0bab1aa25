/*
 * Holds eleven views of a device list item as public final fields, which subclasses fill from
 * their bindings array. No expressions or variables are declared; the type only stores what its
 * constructor receives.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar;
import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBarWrapper;
import com.kyleduo.switchbutton.SwitchButton;

public abstract class DeviceItemBinding4 extends  androidx.databinding.ViewDataBinding {
  @NonNull
  public final CheckBox cbSelect;
  @NonNull
  public final ImageView iconView;
  @NonNull
  public final VerticalSeekBar brightnessSeekBar;
  @NonNull
  public final SwitchButton switchButton;
  @NonNull
  public final TextView titleView;
  @NonNull
  public final LinearLayout containerLayout;
  @NonNull
  public final TextView statusView;
  @NonNull
  public final VerticalSeekBarWrapper seekBarWrapper;
  @NonNull
  public final ToggleButton toggleButton;
  @NonNull
  public final View dividerView;
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The parameter order differs from the field order above, so subclasses must pass views in this
   * parameter order. Each argument is copied into the field of the same name, and swapping two
   * arguments of the same type, such as titleView and statusView, compiles without complaint.
   */
  protected DeviceItemBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbSelect, TextView titleView, ImageView iconView, View dividerView,
      LinearLayout containerLayout, RecyclerView recyclerView, TextView statusView,
      VerticalSeekBar brightnessSeekBar, ToggleButton toggleButton,
      SwitchButton switchButton, VerticalSeekBarWrapper seekBarWrapper) {
    // The local field count tells the base binding how many observable fields a subclass will
    // track.
    super(_bindingComponent, _root, _localFieldCount);
    this.cbSelect = cbSelect;
    this.titleView = titleView;
    this.iconView = iconView;
    this.dividerView = dividerView;
    this.containerLayout = containerLayout;
    this.recyclerView = recyclerView;
    this.statusView = statusView;
    this.brightnessSeekBar = brightnessSeekBar;
    this.toggleButton = toggleButton;
    this.switchButton = switchButton;
    this.seekBarWrapper = seekBarWrapper;
  }
}
