/*
 * Gives direct access to a verification form's views. The constructor forwards the binding
 * component, root and observed-field count to the base binding, then stores each view. The
 * parameter order is the order in which subclasses must pass the views. Five parameters are
 * TextViews and six are EditTexts, so a misordered argument of the same type still compiles and
 * silently binds the wrong view.
 */
package app.databinding;

import android.view.View;

/**
 * Holds a title, a subtitle, a footer, six EditText inputs numbered 1 to 6 and the verify and
 * resend buttons.
 */
public abstract class EditFormBinding3 extends androidx.databinding.ViewDataBinding {
    public final android.widget.TextView titleText;
    public final android.widget.TextView subtitleText;
    /**
     * Each input has its own field and nothing here links them, so moving focus between them or
     * combining their text is left to the caller.
     */
    public final android.widget.EditText input1Edit;
    public final android.widget.EditText input2Edit;
    public final android.widget.EditText input3Edit;
    public final android.widget.EditText input4Edit;
    public final android.widget.EditText input5Edit;
    public final android.widget.EditText input6Edit;
    public final android.widget.TextView footerText;
    /**
     * Both buttons are TextViews, the same type as the title texts, so they cannot be told apart
     * by type.
     */
    public final android.widget.TextView btnResend;
    public final android.widget.TextView btnVerify;
    protected EditFormBinding3(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView titleText
        , android.widget.TextView subtitleText
        , android.widget.EditText input1Edit
        , android.widget.EditText input2Edit
        , android.widget.EditText input3Edit
        , android.widget.EditText input4Edit
        , android.widget.EditText input5Edit
        , android.widget.EditText input6Edit
        , android.widget.TextView footerText
        , android.widget.TextView btnResend
        , android.widget.TextView btnVerify
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.input1Edit = input1Edit;
        this.input2Edit = input2Edit;
        this.input3Edit = input3Edit;
        this.input4Edit = input4Edit;
        this.input5Edit = input5Edit;
        this.input6Edit = input6Edit;
        this.footerText = footerText;
        this.btnResend = btnResend;
        this.btnVerify = btnVerify;
    }
}
