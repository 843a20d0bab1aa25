/*
 * Declares nineteen view fields for a scene binding, plus six MutableLiveData variables: name,
 * mail, enabled, password, title and note. Only enabled carries Boolean; the other five carry
 * String. The protected constructor fixes the view fields. The LiveData fields are not set there
 * and start as null, and each subclass must implement the six abstract setters that supply them.
 * Each getter returns whatever its field holds, so it returns null until a value has been stored.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SceneBaseBinding extends ViewDataBinding {
  // variables
  protected androidx.lifecycle.MutableLiveData<String> nameData;  protected androidx.lifecycle.MutableLiveData<String> mailData;  protected androidx.lifecycle.MutableLiveData<Boolean> enabledData;  protected androidx.lifecycle.MutableLiveData<String> passwordData;  protected androidx.lifecycle.MutableLiveData<String> titleData;  protected androidx.lifecycle.MutableLiveData<String> noteData;
  /**
   * The view fields are public and final, so any code holding the binding can reach the widgets,
   * but no widget can be replaced after construction.
   */
  public final com.rilixtech.materialfancybutton.MaterialFancyButton actionButton;
  public final android.widget.Button secondaryButton;
  public final androidx.constraintlayout.widget.ConstraintLayout layoutPrimary;
  public final android.widget.Button tertiaryButton;
  public final com.kyleduo.switchbutton.SwitchButton enableSwitch;
  public final android.widget.ImageButton deleteButton;
  public final androidx.constraintlayout.widget.ConstraintLayout layoutSecondary;
  public final com.kyleduo.switchbutton.SwitchButton toggleSwitch;
  public final android.widget.TextView titleText;
  public final android.widget.TextView subtitleText;
  public final android.widget.TextView statusText;
  public final android.widget.TextView valueText;
  public final android.widget.TextView labelText;
  public final android.widget.TextView hintText;
  public final android.widget.TextView detailText;
  public final android.widget.TextView footerText;
  public final android.widget.TextView captionText;
  public final android.widget.TextView infoText;
  public final android.widget.ImageView iconView;

  /**
   * Parameter position alone decides which field gets which view. Two SwitchButtons, two plain
   * Buttons, two ConstraintLayouts and ten TextViews share types, so a subclass that passes any
   * same-typed pair in the wrong position still compiles.
   */
  protected SceneBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.rilixtech.materialfancybutton.MaterialFancyButton actionButton,
      android.widget.Button secondaryButton,
      androidx.constraintlayout.widget.ConstraintLayout layoutPrimary,
      android.widget.Button tertiaryButton, com.kyleduo.switchbutton.SwitchButton enableSwitch,
      android.widget.ImageButton deleteButton,
      androidx.constraintlayout.widget.ConstraintLayout layoutSecondary,
      com.kyleduo.switchbutton.SwitchButton toggleSwitch, android.widget.TextView titleText,
      android.widget.TextView subtitleText, android.widget.TextView statusText,
      android.widget.TextView valueText, android.widget.TextView labelText,
      android.widget.TextView hintText, android.widget.TextView detailText,
      android.widget.TextView footerText, android.widget.TextView captionText,
      android.widget.TextView infoText, android.widget.ImageView iconView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.secondaryButton = secondaryButton;
    this.layoutPrimary = layoutPrimary;
    this.tertiaryButton = tertiaryButton;
    this.enableSwitch = enableSwitch;
    this.deleteButton = deleteButton;
    this.layoutSecondary = layoutSecondary;
    this.toggleSwitch = toggleSwitch;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.statusText = statusText;
    this.valueText = valueText;
    this.labelText = labelText;
    this.hintText = hintText;
    this.detailText = detailText;
    this.footerText = footerText;
    this.captionText = captionText;
    this.infoText = infoText;
    this.iconView = iconView;
  }

  /**
   * This class gives no default for any of the six setters, so every concrete subclass must
   * implement all of them and decide how a new LiveData is stored.
   */
  public abstract void setEnabledData(androidx.lifecycle.MutableLiveData<Boolean> enabledData);  public abstract void setNameData(androidx.lifecycle.MutableLiveData<String> nameData);  public abstract void setMailData(androidx.lifecycle.MutableLiveData<String> mailData);  public abstract void setPasswordData(androidx.lifecycle.MutableLiveData<String> passwordData);  public abstract void setTitleData(androidx.lifecycle.MutableLiveData<String> titleData);  public abstract void setNoteData(androidx.lifecycle.MutableLiveData<String> noteData);

  /**
   * Returns the field directly, which is null until setEnabledData or a subclass has stored a
   * value, so callers reading getValue() need to check for that first.
   */
  public androidx.lifecycle.MutableLiveData<Boolean> getEnabledData() { return enabledData; }
  public androidx.lifecycle.MutableLiveData<String> getNameData() { return nameData; }
  public androidx.lifecycle.MutableLiveData<String> getMailData() { return mailData; }
  public androidx.lifecycle.MutableLiveData<String> getPasswordData() { return passwordData; }
  public androidx.lifecycle.MutableLiveData<String> getTitleData() { return titleData; }
  /**
   * Like the other getters, it returns the same instance the field holds, so calling setValue on
   * the result changes the shared object rather than a copy.
   */
  public androidx.lifecycle.MutableLiveData<String> getNoteData() { return noteData; }
}
