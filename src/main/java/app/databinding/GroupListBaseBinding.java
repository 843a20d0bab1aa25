/*
 * Stores a save button and a group list as public final fields, set once by a subclass constructor
 * after it has found the views.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.rilixtech.materialfancybutton.MaterialFancyButton;

public abstract class GroupListBaseBinding extends ViewDataBinding 
{
    public final MaterialFancyButton saveButton;
    public final RecyclerView groupList;
    
    /**
     * o, view and n pass unchanged to ViewDataBinding.
     */
    protected GroupListBaseBinding(final Object o, final View view, final int n, final MaterialFancyButton saveButton, final RecyclerView groupList) {
        super(o, view, n);
        this.saveButton = saveButton;
        this.groupList = groupList;
    }
}
