/*
 * Holds a title, a list and an empty-state text view as public final fields, filled once by a
 * subclass constructor. The constructor passes o, view and n to ViewDataBinding unchanged.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListBaseBinding extends ViewDataBinding 
{
    public final TextView titleText;
    public final RecyclerView itemList;
    public final TextView emptyText;
    
    protected ListBaseBinding(final Object o, final View view, final int n, final TextView titleText, final RecyclerView itemList, final TextView emptyText) {
        super(o, view, n);
        this.titleText = titleText;
        this.itemList = itemList;
        this.emptyText = emptyText;
    }
}
