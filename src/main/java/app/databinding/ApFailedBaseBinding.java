/*
 * Declares the views of a failure screen: two text views, an animation view and three buttons for
 * support, home and retry. A subclass looks the views up and passes them to the constructor, which
 * stores each in a public final field exactly once.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.rilixtech.materialfancybutton.MaterialFancyButton;

public abstract class ApFailedBaseBinding extends ViewDataBinding 
{
    public final TextView descriptionText;
    public final MaterialFancyButton getSupportButton;
    public final MaterialFancyButton homeButton;
    public final LottieAnimationView imageView;
    public final MaterialFancyButton retryButton;
    public final TextView titleText;
    
    /**
     * o, view and n go to ViewDataBinding unchanged; the six views are assigned in parameter
     * order, so a caller must pass them in that same order.
     */
    protected ApFailedBaseBinding(final Object o, final View view, final int n, final TextView descriptionText, final MaterialFancyButton getSupportButton, final MaterialFancyButton homeButton, final LottieAnimationView imageView, final MaterialFancyButton retryButton, final TextView titleText) {
        super(o, view, n);
        this.descriptionText = descriptionText;
        this.getSupportButton = getSupportButton;
        this.homeButton = homeButton;
        this.imageView = imageView;
        this.retryButton = retryButton;
        this.titleText = titleText;
    }
}
