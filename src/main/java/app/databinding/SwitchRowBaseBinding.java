/*
 * Abstract base holding a name text and a SwitchButton toggle, set once in the constructor for
 * subclasses that map them from a row layout.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.kyleduo.switchbutton.SwitchButton;

public abstract class SwitchRowBaseBinding extends ViewDataBinding {
    @NonNull
    public final TextView nameText;
    @NonNull
    public final SwitchButton toggle;
    /**
     * Order is toggle then name, the reverse of the declaration order.
     */
    protected SwitchRowBaseBinding(Object bindingComponent, View root,int variesBy, SwitchButton toggle, TextView nameText) { super(bindingComponent, root, variesBy); this.toggle = toggle; this.nameText = nameText; }



}
