/*
 * Exposes the views of a dialog: title and description texts, an animation view, and three buttons
 * named first to third. The constructor forwards the binding component, root and observed-field
 * count to the base binding, then keeps each view. Subclasses must pass the views in this order,
 * with the description first and the title last.
 */
package app.databinding;

import android.view.View;

public abstract class LottieDialogBinding extends androidx.databinding.ViewDataBinding {
    public final android.widget.TextView descriptionText;
    public final com.rilixtech.materialfancybutton.MaterialFancyButton firstButton;
    public final com.airbnb.lottie.LottieAnimationView animationView;
    public final com.rilixtech.materialfancybutton.MaterialFancyButton secondButton;
    public final com.rilixtech.materialfancybutton.MaterialFancyButton thirdButton;
    public final android.widget.TextView titleText;
    protected LottieDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView descriptionText
        , com.rilixtech.materialfancybutton.MaterialFancyButton firstButton
        , com.airbnb.lottie.LottieAnimationView animationView
        , com.rilixtech.materialfancybutton.MaterialFancyButton secondButton
        , com.rilixtech.materialfancybutton.MaterialFancyButton thirdButton
        , android.widget.TextView titleText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.descriptionText = descriptionText;
        this.firstButton = firstButton;
        this.animationView = animationView;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.titleText = titleText;
    }
}
