/*
 * Declares the views and data holders of the device setting layout for a concrete binding to fill.
 * The constructor passes the component, root and local field count to ViewDataBinding, then
 * assigns each view to its public final field. The nine data holders are protected and paired with
 * abstract setters, so how a setter stores its holder and requests a rebind is left to the
 * subclass. No getters are declared here.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.kyleduo.switchbutton.SwitchButton;

/**
 * Base for the device setting screen. It holds 22 final views and nine MutableLiveData data holders set
 * through abstract setters.
 */
public abstract class DeviceSettingBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintRoot;

  /**
   * switchOne and switchTwo are SwitchButton views from the kyleduo library rather than platform
   * switches, so their listener API is that library's.
   */
  @NonNull
  public final SwitchButton switchOne;

  @NonNull
  public final ImageButton deleteButton;

  @NonNull
  public final ConstraintLayout constraintPanel;

  @NonNull
  public final SwitchButton switchTwo;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView extraText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView tagText;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final ImageView iconImage;

  /**
   * The MutableLiveData fields stay null until their setter runs. The setters accept null, so readers must
   * handle a missing holder.
   */
  protected androidx.lifecycle.MutableLiveData<String> nameData;

  protected androidx.lifecycle.MutableLiveData<String> valueData;

  protected androidx.lifecycle.MutableLiveData<String> modeData;

  protected androidx.lifecycle.MutableLiveData<String> statusData;

  protected androidx.lifecycle.MutableLiveData<String> groupData;

  /**
   * enabledData is the only Boolean holder. The other eight carry String.
   */
  protected androidx.lifecycle.MutableLiveData<Boolean> enabledData;

  protected androidx.lifecycle.MutableLiveData<String> timeData;

  protected androidx.lifecycle.MutableLiveData<String> colorData;

  protected androidx.lifecycle.MutableLiveData<String> sceneData;

  /**
   * Parameter order is the contract with the subclass. Several neighbours share a type, such as
   * the fourteen TextViews from titleText to tagText, so a swap still compiles but binds the wrong
   * view.
   */
  protected DeviceSettingBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull ConstraintLayout constraintRoot, @NonNull SwitchButton switchOne,
      @NonNull ImageButton deleteButton, @NonNull ConstraintLayout constraintPanel,
      @NonNull SwitchButton switchTwo, @NonNull Button saveButton, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView valueText, @NonNull TextView labelText,
      @NonNull TextView hintText, @NonNull TextView detailText, @NonNull TextView summaryText,
      @NonNull TextView statusText, @NonNull TextView extraText, @NonNull TextView footerText,
      @NonNull TextView captionText, @NonNull TextView noteText, @NonNull TextView infoText,
      @NonNull TextView tagText, @NonNull Button cancelButton, @NonNull ImageView iconImage) {
    // The super call must come before the field assignments. _localFieldCount sets how many
    // observer slots ViewDataBinding keeps, and each holder the subclass observes needs its own
    // slot.
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintRoot = constraintRoot;
    this.switchOne = switchOne;
    this.deleteButton = deleteButton;
    this.constraintPanel = constraintPanel;
    this.switchTwo = switchTwo;
    this.saveButton = saveButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.labelText = labelText;
    this.hintText = hintText;
    this.detailText = detailText;
    this.summaryText = summaryText;
    this.statusText = statusText;
    this.extraText = extraText;
    this.footerText = footerText;
    this.captionText = captionText;
    this.noteText = noteText;
    this.infoText = infoText;
    this.tagText = tagText;
    this.cancelButton = cancelButton;
    this.iconImage = iconImage;
  }

  /**
   * Every MutableLiveData field has a matching abstract setter. A subclass must implement all nine.
   */
  public abstract void setEnabledData(@Nullable androidx.lifecycle.MutableLiveData<Boolean> enabledData);

  public abstract void setNameData(@Nullable androidx.lifecycle.MutableLiveData<String> nameData);

  public abstract void setValueData(@Nullable androidx.lifecycle.MutableLiveData<String> valueData);

  public abstract void setModeData(@Nullable androidx.lifecycle.MutableLiveData<String> modeData);

  public abstract void setStatusData(@Nullable androidx.lifecycle.MutableLiveData<String> statusData);

  public abstract void setGroupData(@Nullable androidx.lifecycle.MutableLiveData<String> groupData);

  public abstract void setTimeData(@Nullable androidx.lifecycle.MutableLiveData<String> timeData);

  public abstract void setColorData(@Nullable androidx.lifecycle.MutableLiveData<String> colorData);

  public abstract void setSceneData(@Nullable androidx.lifecycle.MutableLiveData<String> sceneData);
}
