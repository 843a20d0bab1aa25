/*
 * Binds one DeviceType row by showing its name and an icon whose drawable is looked up by name
 * from the type number, and forwards row clicks to the adapter's listeners. The click listener is
 * set once at construction, but bind may run again when the row is reused. Clicks therefore report
 * whichever deviceType was bound last.
 */
package app.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.mesh.DeviceIconMapper
import com.torronex.bean.DeviceType
import com.torronex.myhue.R

class DeviceTypeViewHolder constructor(private var context: Context?, itemView: View?, private val adapter: DeviceTypeAdapter) : RecyclerView.ViewHolder(itemView!!) {

    private var deviceType: DeviceType? = null
    private var nameView: TextView? = null
    private var iconView: ImageView? = null
    private val clickListener =
        View.OnClickListener { view -> dispatchClick(adapter, this@DeviceTypeViewHolder, view) }

    init {
        setClickListener()
    }

    private fun dispatchClick(
        adapter: DeviceTypeAdapter,
        holder: DeviceTypeViewHolder,
        view: View
    ) {
        // Listeners are read from the adapter on each click, not copied at construction, and
        // deviceType is still null if the row is clicked before bind.
        val items = adapter.getItems()
        for (listener in items) {
            listener.onItemClick(view, holder.deviceType)
        }
    }

    fun bind(deviceType: DeviceType) {
        this.deviceType = deviceType
        nameView = itemView.findViewById(R.id.item_adddevicescene_device_name)
        iconView = itemView.findViewById(R.id.item_adddevicescene_device_icon)
        nameView?.setText(deviceType.name)
        val dti = DeviceIconMapper.getDtIconName(deviceType.typeNumber)
        iconView?.setImageResource(getIconResId(dti))
    }

    // Resolves a drawable resource id from its name.
    fun getIconResId(name: String): Int {
        // getIdentifier returns 0 when no drawable of that name exists.
        return context!!.resources.getIdentifier(
            name,
            "drawable", context!!.packageName
        )
    }

    fun setClickListener() {
        itemView.setOnClickListener(clickListener)
    }
}
