/*
 * Abstract binding base that holds the animation view and the message text view a subclass picks
 * from its mapped views. It passes the component, root and local field count on to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class AnimationMessageBinding extends ViewDataBinding {

    public final LottieAnimationView animationView;
    public final TextView messageView;

    protected AnimationMessageBinding(Object bindingComponent, View root, int localFieldCount, LottieAnimationView animationView, TextView messageView) {
        super(bindingComponent, root, localFieldCount);
        this.animationView = animationView;
        this.messageView = messageView;
    }
}
