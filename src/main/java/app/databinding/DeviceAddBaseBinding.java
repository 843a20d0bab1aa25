/*
 * Holds the views of the device-adding screen, a progress bar and four text views. They are public
 * final fields that a subclass fills once through the constructor after looking the views up.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DeviceAddBaseBinding extends ViewDataBinding 
{
    public final ProgressBar progressBar;
    public final TextView tvAdd;
    public final TextView deviceNameText;
    public final TextView failedText;
    public final TextView successText;
    
    /**
     * o, view and n pass straight to ViewDataBinding.
     */
    protected DeviceAddBaseBinding(final Object o, final View view, final int n, final ProgressBar progressBar, final TextView tvAdd, final TextView deviceNameText, final TextView failedText, final TextView successText) {
        super(o, view, n);
        this.progressBar = progressBar;
        this.tvAdd = tvAdd;
        this.deviceNameText = deviceNameText;
        this.failedText = failedText;
        this.successText = successText;
    }
}
