/*
 * Abstract binding that holds a progress bar and three text views (device name, success, failed),
 * each stored once by the constructor for a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ProgressDialogBinding extends ViewDataBinding {
    public final ProgressBar progressBar;
    public final TextView deviceName;
    public final TextView successText;
    public final TextView failedText;

    /**
     * The parameters list failedText before successText, so callers must pass them in that order.
     */
    protected ProgressDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    ProgressBar progressBar, TextView deviceName, TextView failedText,
                                    TextView successText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.deviceName = deviceName;
        this.successText = successText;
        this.failedText = failedText;
    }
}
