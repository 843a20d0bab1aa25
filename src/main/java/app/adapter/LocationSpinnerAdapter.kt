package app.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.torronex.bean.Location

/**
 * Lists locations in a spinner by name; the row layout holds the text view textViewId.
 */
class LocationSpinnerAdapter(
    context: Context,
    resource: Int,
    private val textViewId: Int,
    locations: List<Location>
) : ArrayAdapter<Location>(context, resource, textViewId, locations) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        super.getView(position, convertView, parent).also { showName(it, position) }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
        super.getDropDownView(position, convertView, parent).also { showName(it, position) }

    private fun showName(view: View, position: Int) {
        view.findViewById<TextView>(textViewId)?.text = getItem(position)?.name
    }
}
