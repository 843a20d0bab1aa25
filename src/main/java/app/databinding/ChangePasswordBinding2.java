/*
 * Exposes the four views of a password-change form: inputs for the old password, the new password
 * and its confirmation, plus a TextView used as the change button. The constructor forwards the
 * binding component, root and observed-field count to the base binding, then stores the views in
 * parameter order.
 */
package app.databinding;

import android.view.View;

public abstract class ChangePasswordBinding2 extends androidx.databinding.ViewDataBinding {
    public final android.widget.TextView changePasswordButton;
    public final com.libizo.CustomEditText confirmNewPasswordEdit;
    public final com.libizo.CustomEditText newPasswordEdit;
    public final com.libizo.CustomEditText oldPasswordEdit;
    protected ChangePasswordBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView changePasswordButton
        , com.libizo.CustomEditText confirmNewPasswordEdit
        , com.libizo.CustomEditText newPasswordEdit
        , com.libizo.CustomEditText oldPasswordEdit
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.changePasswordButton = changePasswordButton;
        this.confirmNewPasswordEdit = confirmNewPasswordEdit;
        this.newPasswordEdit = newPasswordEdit;
        this.oldPasswordEdit = oldPasswordEdit;
    }
}
