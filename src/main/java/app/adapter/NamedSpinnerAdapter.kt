/*
 * Generic base for spinners that show an item by a name taken through nameOf. ArrayAdapter
 * inflates or reuses the row, then both the closed view and each drop-down row have their text
 * view overwritten with that name.
 */
package app.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

/**
 * Lists items in a spinner by their name; the row layout holds the text view textViewId.
 */
open class NamedSpinnerAdapter<T>(
    context: Context,
    resource: Int,
    private val textViewId: Int,
    items: List<T>,
    private val nameOf: (T) -> String?
) : ArrayAdapter<T>(context, resource, textViewId, items) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        super.getView(position, convertView, parent).also { showName(it, position) }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
        super.getDropDownView(position, convertView, parent).also { showName(it, position) }

    private fun showName(view: View, position: Int) {
        // A row without the text view is skipped, and a null item or null name leaves the text
        // empty.
        view.findViewById<TextView>(textViewId)?.text = getItem(position)?.let(nameOf)
    }
}
