/*
 * Holds seven views of a form as fields that a subclass sets through the constructor: a button, an
 * edit field, an icon and four TextViews.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.libizo.CustomEditText;
import com.rilixtech.materialfancybutton.MaterialFancyButton;

public abstract class PlainFormBinding extends  androidx.databinding.ViewDataBinding {
  @NonNull
  public final TextView footerView;
  @NonNull
  public final MaterialFancyButton button;
  @NonNull
  public final CustomEditText editText;
  @NonNull
  public final TextView subtitleView;
  @NonNull
  public final ImageView iconView;
  @NonNull
  public final TextView btnAddGroup;
  @NonNull
  public final TextView captionView;

  /**
   * Subclasses must follow this order: button, btnAddGroup, editText, iconView, subtitleView,
   * captionView, footerView.
   */
  protected PlainFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialFancyButton button, TextView btnAddGroup, CustomEditText editText, ImageView iconView,
      TextView subtitleView, TextView captionView, TextView footerView) {
    // Each argument is copied into the field of the same name, in an order that differs from both
    // the declaration list and the parameter list. The four TextView parameters share one type, so
    // swapping any two of them compiles without complaint.
    super(_bindingComponent, _root, _localFieldCount);
    this.footerView = footerView;
    this.button = button;
    this.btnAddGroup = btnAddGroup;
    this.editText = editText;
    this.iconView = iconView;
    this.subtitleView = subtitleView;
    this.captionView = captionView;
  }
}
