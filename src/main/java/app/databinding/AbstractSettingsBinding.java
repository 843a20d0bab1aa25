/*
 * Abstract data-binding base for a settings-style layout. It keeps final references to three
 * buttons, a save text view, two CustomEditText inputs, an inner LinearLayout, five labels and an
 * icon, plus two protected MutableLiveData<String> slots. A concrete subclass hands every view to
 * the constructor and implements the two abstract setters. The getters only read the two slots
 * back.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.libizo.CustomEditText;
import com.rilixtech.materialfancybutton.MaterialFancyButton;

public abstract class AbstractSettingsBinding extends ViewDataBinding {
    /**
     * Neither slot is assigned in this class, so both read as null until subclass code sets them.
     */
    protected androidx.lifecycle.MutableLiveData<String> titleData;
    protected androidx.lifecycle.MutableLiveData<String> subtitleData;
    public final Button firstButton;
    public final MaterialFancyButton secondButton;
    public final MaterialFancyButton thirdButton;
    public final TextView btnSave;
    public final CustomEditText nameInput;
    public final LinearLayout innerLayout;
    public final CustomEditText emailInput;
    public final TextView labelOne;
    public final TextView labelTwo;
    public final TextView labelThree;
    public final TextView labelFour;
    public final TextView labelFive;
    public final ImageView iconView;

    /**
     * Hands _localFieldCount to ViewDataBinding, which sizes its table of field observers from it,
     * before any view field is stored.
     */
    protected AbstractSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount, Button firstButton, MaterialFancyButton secondButton, MaterialFancyButton thirdButton,
                              TextView btnSave, CustomEditText nameInput, LinearLayout innerLayout,
                              CustomEditText emailInput, TextView labelOne, TextView labelTwo, TextView labelThree,
                              TextView labelFour, TextView labelFive, ImageView iconView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.btnSave = btnSave;
        this.nameInput = nameInput;
        this.innerLayout = innerLayout;
        this.emailInput = emailInput;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.iconView = iconView;
    }

    public abstract void setFirstLabel(androidx.lifecycle.MutableLiveData<String> firstLabel);

    public abstract void setSecondLabel(androidx.lifecycle.MutableLiveData<String> secondLabel);

    /**
     * Returns the subtitleData slot; the paired getter below returns titleData.
     */
    public androidx.lifecycle.MutableLiveData<String> getFirstLabel() {
        return subtitleData;
    }

    public androidx.lifecycle.MutableLiveData<String> getSecondLabel() {
        return titleData;
    }
}
