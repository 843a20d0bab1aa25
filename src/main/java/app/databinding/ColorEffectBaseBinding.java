/*
 * Base binding for a color-effect player screen. It holds three buttons and four text views as
 * public final fields, plus three LiveData inputs for a title, a current index and a total count.
 * Subclasses resolve the views and pass them up through the protected constructor. That
 * constructor hands the binding component, root and observable-slot count to the data binding base
 * class before storing each view.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ColorEffectBaseBinding extends ViewDataBinding {

    // views
    public final android.widget.Button btnNext;
    public final android.widget.Button btnPlay;
    public final android.widget.Button btnPrev;
    public final android.widget.TextView tvIndex;
    public final android.widget.TextView tvName;
    public final android.widget.TextView tvStart;
    public final android.widget.TextView tvStop;

    // variables
    protected androidx.lifecycle.LiveData<java.lang.Integer> currentIndexData;

    protected androidx.lifecycle.LiveData<java.lang.Integer> totalCountData;

    protected androidx.lifecycle.LiveData<java.lang.String> titleData;

    /**
     * Every view must already be resolved when this runs, because the fields are final and stay
     * fixed for the binding's lifetime.
     */
    protected ColorEffectBaseBinding(Object bindingComponent, View root, int localFieldCount
            , android.widget.Button btnNext
            , android.widget.Button btnPlay
            , android.widget.Button btnPrev
            , android.widget.TextView tvIndex
            , android.widget.TextView tvName
            , android.widget.TextView tvStart
            , android.widget.TextView tvStop
    ) {
        // The base class must be set up first, so the views are stored only after this call.
        super(bindingComponent, root, localFieldCount);
        this.btnNext = btnNext;
        this.btnPlay = btnPlay;
        this.btnPrev = btnPrev;
        this.tvIndex = tvIndex;
        this.tvName = tvName;
        this.tvStart = tvStart;
        this.tvStop = tvStop;
    }
}
