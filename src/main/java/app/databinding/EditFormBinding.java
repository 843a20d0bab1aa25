/*
 * Abstract base for a form with three CustomEditText inputs, a footer text and a change-password
 * text. Every view is final and set once in the constructor; the class adds no binding logic.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.libizo.CustomEditText;

public abstract class EditFormBinding extends ViewDataBinding {
    @NonNull
    public final CustomEditText firstInput;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final CustomEditText secondInput;
    @NonNull
    public final TextView btnChangePassword;
    @NonNull
    public final CustomEditText thirdInput;
    /**
     * Order is change-password text, first, second and third inputs, then footer; the three inputs
     * share a type, so a swap compiles silently.
     */
    protected EditFormBinding(Object bindingComponent, View root,int variesBy, TextView btnChangePassword, CustomEditText firstInput, CustomEditText secondInput,
        CustomEditText thirdInput, TextView footerText) { super(bindingComponent, root, variesBy); this.btnChangePassword = btnChangePassword; this.firstInput = firstInput; this.secondInput = secondInput; this.thirdInput = thirdInput; this.footerText = footerText; }



}
