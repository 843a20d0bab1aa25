/*
 * Abstract binding for a form with one MaterialFancyButton and three CustomEditText inputs. A
 * subclass passes the four views to the constructor, which stores them in final fields after
 * ViewDataBinding is set up with the root view and the observed-field count.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.libizo.CustomEditText;
import com.rilixtech.materialfancybutton.MaterialFancyButton;

public abstract class ThreeFieldFormBinding extends ViewDataBinding {
    public final MaterialFancyButton submitButton;
    public final CustomEditText firstInput;
    public final CustomEditText secondInput;
    public final CustomEditText thirdInput;

    protected ThreeFieldFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    MaterialFancyButton submitButton, CustomEditText firstInput,
                                    CustomEditText secondInput, CustomEditText thirdInput) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
    }
}
