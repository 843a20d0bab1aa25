/*
 * Holds four views of an input form as public final fields: an add-location text button, a name
 * edit field, a label and a helper text. Subclasses fill them by passing the views up through the
 * protected constructor along with the binding component, root and local field count for
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class InputFormBaseBinding extends ViewDataBinding {
  public final android.widget.TextView btnAddLocation;
  public final com.libizo.CustomEditText edtName;
  public final android.widget.TextView labelText;
  public final android.widget.TextView helperText;

  protected InputFormBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView btnAddLocation, com.libizo.CustomEditText edtName,
      android.widget.TextView labelText, android.widget.TextView helperText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddLocation = btnAddLocation;
    this.edtName = edtName;
    this.labelText = labelText;
    this.helperText = helperText;
  }
}
