/*
 * Supplies a RecyclerView with one row per DeviceType from a nullable list, inflating each row and
 * leaving binding and click wiring to DeviceTypeViewHolder. Click listeners are kept in an ordered
 * list that holders read at click time, so listeners added after rows exist still receive clicks.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torronex.bean.DeviceType
import com.torronex.myhue.R

class DeviceTypeAdapter constructor(
    private val context: Context,
    private val deviceTypes: List<DeviceType>?
) :
    RecyclerView.Adapter<DeviceTypeViewHolder>() {

    private val items = ArrayList<OnItemClickListener>()
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): DeviceTypeViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        val view = inflater.inflate(R.layout.item_adddevicescene_device, viewGroup, false)
        return DeviceTypeViewHolder(context, view, this)
    }

    override fun onBindViewHolder(viewHolder: DeviceTypeViewHolder, position: Int) {
        // The list is only dereferenced here because getItemCount reports 0 for a null list, so no
        // position gets bound then.
        viewHolder.bind(deviceTypes!![position])
    }

    override fun getItemCount(): Int {
        return deviceTypes?.size ?: 0
    }

    fun getItems(): MutableList<OnItemClickListener> {
        return items
    }

    fun addOnItemClickListener(onItemClickListener: OnItemClickListener) {
        items.add(onItemClickListener)
    }

    interface OnItemClickListener {
        fun onItemClick(view: View, deviceType: DeviceType?)
    }
}
