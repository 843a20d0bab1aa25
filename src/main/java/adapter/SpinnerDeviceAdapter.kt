package adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.torronex.bean.Device

/**
 * A spinner of devices, each shown by its name in the text view textViewId of the row layout.
 */
class SpinnerDeviceAdapter(context: Context, resource: Int, private val textViewId: Int, devices: List<Device>) :
    ArrayAdapter<Device>(context, resource, textViewId, devices) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        super.getView(position, convertView, parent).also { show(it, position) }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
        super.getDropDownView(position, convertView, parent).also { show(it, position) }

    private fun show(row: View, position: Int) {
        row.findViewById<TextView>(textViewId)?.text = getItem(position)?.name
    }
}
