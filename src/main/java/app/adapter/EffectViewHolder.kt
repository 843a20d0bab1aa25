/*
 * Binds one EffectWrapper to an effect row: its name, an icon built from the wrapper's
 * evsaRexList, and two backgrounds marking whether the effect is activated and whether it is
 * selected. A long press on the row, its name or its icon switches the owning adapter into edit
 * mode. A click on any of them is passed to every listener in the adapter's clickListeners
 * together with the bound wrapper and the current edit flag. Views are looked up and listeners
 * attached again on each bind.
 */
package app.adapter

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.mesh.AppUtils
import com.torronex.bean.EffectWrapper
import com.torronex.myhue.R

class EffectViewHolder(itemView: View, private val adapter: EffectAdapter) :
    RecyclerView.ViewHolder(itemView) {

    private var nameView: TextView? = null
    private var iconView: ImageView? = null
    private var selectedBackground: LinearLayout? = null
    private var selectedBackground2: LinearLayout? = null

    /**
     * The click listener reads this when clicked, so it always refers to the most recently bound
     * wrapper; listeners are attached only in bind, after this is set.
     */
    private lateinit var effectWrapper: EffectWrapper

    /**
     * Created once per holder and reused by all three views across binds.
     */
    private val clickListener =
        View.OnClickListener { view -> for (listener in adapter.clickListeners) listener.onItemClick(view, effectWrapper, adapter.isEditing.get()) }

    fun bind(effectWrapper: EffectWrapper) {
        this.effectWrapper = effectWrapper
        this.nameView = itemView.findViewById(R.id.item_effect_name)
        this.iconView = itemView.findViewById(R.id.item_effect_icon)
        selectedBackground = itemView.findViewById(R.id.item_effect_selected_bgr)
        selectedBackground2 = itemView.findViewById(R.id.item_effect_selected_bgr_2)

        // Returning true consumes the long press, so no click is delivered after it.
        val longClickListener = View.OnLongClickListener {
            adapter.setEditing(true)
            true
        }
        itemView.setOnLongClickListener(longClickListener)
        nameView?.setOnLongClickListener(longClickListener)
        iconView?.setOnLongClickListener(longClickListener)

        itemView.setOnClickListener(clickListener)
        nameView?.setOnClickListener(clickListener)
        iconView?.setOnClickListener(clickListener)


        // Both branches set the same views in the same way; only this one builds the icon drawable
        // inside AppUtils.runSafely.
        if (!effectWrapper.effect.isDefault) {
            nameView?.text = effectWrapper.effect.name
            AppUtils.runSafely {
                val d: Drawable? = AppUtils.createEffectDrawable(effectWrapper.evsaRexList)
                iconView?.setImageDrawable(d)
            }
            // INVISIBLE keeps the background's space in the layout, so the row size stays the same
            // whether the effect is activated or not.
            if (effectWrapper.effect.isActivated) {
                selectedBackground?.visibility = View.VISIBLE
            } else {
                selectedBackground?.visibility = View.INVISIBLE
            }
            if (effectWrapper.effect.isSelected) {
                selectedBackground2?.visibility = View.VISIBLE
            } else {
                selectedBackground2?.visibility = View.INVISIBLE
            }
        } else {
            nameView?.text = effectWrapper.effect.name
            val drawable: Drawable? = AppUtils.createEffectDrawable(effectWrapper.evsaRexList)
            iconView?.setImageDrawable(drawable)
            if (effectWrapper.effect.isActivated) {
                selectedBackground?.visibility = View.VISIBLE
            } else {
                selectedBackground?.visibility = View.INVISIBLE
            }
            if (effectWrapper.effect.isSelected) {
                selectedBackground2?.visibility = View.VISIBLE
            } else {
                selectedBackground2?.visibility = View.INVISIBLE
            }
        }
    }
}
