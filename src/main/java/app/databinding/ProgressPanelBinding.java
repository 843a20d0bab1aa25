/*
 * Base binding for a progress panel with a progress bar and three text lines. The protected
 * constructor forwards the component, root and slot count to the data binding base, then stores
 * each view in a public final field.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ProgressPanelBinding extends ViewDataBinding {

    // views
    public final android.widget.ProgressBar progressBar;
    public final android.widget.TextView tvPrimary;
    public final android.widget.TextView tvSecondary;
    public final android.widget.TextView tvTertiary;

    protected ProgressPanelBinding(Object bindingComponent, View root, int localFieldCount
            , android.widget.ProgressBar progressBar
            , android.widget.TextView tvPrimary
            , android.widget.TextView tvSecondary
            , android.widget.TextView tvTertiary
    ) {
        super(bindingComponent, root, localFieldCount);
        this.progressBar = progressBar;
        this.tvPrimary = tvPrimary;
        this.tvSecondary = tvSecondary;
        this.tvTertiary = tvTertiary;
    }

}
