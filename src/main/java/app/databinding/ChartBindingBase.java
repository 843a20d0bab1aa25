/*
 * Abstract data-binding holder for a chart-editing screen. The constructor stores the views a
 * subclass hands in: a name field, add and save buttons, a CombinedChart and five labels. The
 * screen's one variable is a LiveData<Boolean> loading flag. Subclasses decide how setLoadingState
 * stores and observes that flag, and getLoadingState only returns the protected field.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.github.mikephil.charting.charts.CombinedChart;
import com.libizo.CustomEditText;
import com.rilixtech.materialfancybutton.MaterialFancyButton;

public abstract class ChartBindingBase extends ViewDataBinding {


    // views
    public final MaterialFancyButton commonAddEffectAddActionBtn;
    public final CombinedChart combinedChart;
    public final MaterialFancyButton btnSaveEffect;
    public final CustomEditText commonAddEffectNameEdt;
    public final TextView label1;
    public final TextView label2;
    public final TextView label3;
    public final TextView label4;
    public final TextView label5;
    /** The editor's title and the effect's duration, which AddEffectFragment sets. */
    public TextView effectNameTv;
    /**
     * Unlike the final views above, these two are neither final nor set by the constructor, so
     * they stay null until code outside this class assigns them.
     */
    public TextView tvDuration;
    // variables
    protected LiveData<Boolean> loadingState;

    protected ChartBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , MaterialFancyButton commonAddEffectAddActionBtn
            , CombinedChart combinedChart
            , MaterialFancyButton btnSaveEffect
            , CustomEditText commonAddEffectNameEdt
            , TextView label1
            , TextView label2
            , TextView label3
            , TextView label4
            , TextView label5
    ) {
        super(_bindingComponent, _root, _localFieldCount);

        this.commonAddEffectAddActionBtn = commonAddEffectAddActionBtn;
        this.combinedChart = combinedChart;
        this.btnSaveEffect = btnSaveEffect;
        this.commonAddEffectNameEdt = commonAddEffectNameEdt;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
        this.label5 = label5;
    }

    /**
     * getLoadingState returns the loadingState field, so an implementation that does not assign it
     * leaves the getter returning null.
     */
    public abstract void setLoadingState(LiveData<Boolean> loadingState);

    public LiveData<Boolean> getLoadingState() {
        return loadingState;
    }

}
