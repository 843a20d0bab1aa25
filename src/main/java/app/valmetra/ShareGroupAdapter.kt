/*
 * Shows share entries as rows with a group name and a share checkbox, and forwards row clicks and
 * checkbox toggles to an OnShareGroupActionListener. Assigning shareGroups rebinds every row. Each
 * callback looks up the entry by the holder's current binding position. It does nothing when the
 * holder is no longer bound to one, so a click on a row being removed reaches no listener.
 */
package app.valmetra

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.LayoutItemEditShareGroupForUserBinding
import com.torronex.myhue.R

class ShareGroupAdapter : RecyclerView.Adapter<ShareGroupAdapter.ShareGroupViewHolder>() {

    var listener: OnShareGroupActionListener? = null
    @SuppressLint("NotifyDataSetChanged")
    var shareGroups: List<ShareGroupFullInfo> = ArrayList()
        set(value) {
            field = value
            // Redraws every row, since the old and new lists are not diffed.
            notifyDataSetChanged()
        }

    private fun onItemClickInternal(holder: ShareGroupViewHolder, position: Int, view: View) {
        if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return
        // The entry is read at the holder's current position, while position is the index captured
        // when the row was bound.
        listener?.onItemClick(
            shareGroups[holder.bindingAdapterPosition],
            position
        )
    }

    private fun onShareCheckedChangeInternal(holder:ShareGroupViewHolder, view: CompoundButton, isChecked: Boolean) {
        if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return
        listener?.onEnableShareChanged(isChecked,shareGroups[holder.bindingAdapterPosition])
    }

    interface OnShareGroupActionListener {
        fun onItemClick(
            shareGroup: ShareGroupFullInfo,
            position: Int
        )

        fun onEnableShareChanged(isEnableShare:Boolean, shareGroup: ShareGroupFullInfo)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: ShareGroupViewHolder, position: Int) {
        val sharingGroup = shareGroups[position]
        // Cleared before bind sets isChecked, so reusing a recycled row does not report the
        // programmatic check state to the listener as a user toggle.
        holder.binding.shareCheckBox.setOnCheckedChangeListener(null)
        holder.bind(sharingGroup)
        holder.binding.clickArea.setOnClickListener { v -> onItemClickInternal(holder, position, v) }
        holder.binding.shareCheckBox.setOnCheckedChangeListener {
                v,isChecked-> onShareCheckedChangeInternal(holder, v, isChecked)
        }
    }


    class ShareGroupViewHolder(private val rootView: View, val binding: LayoutItemEditShareGroupForUserBinding) :
        RecyclerView.ViewHolder(rootView) {

        fun bind(sharingGroup: ShareGroupFullInfo) {
            // A null group or name leaves the label empty.
            binding.groupName.text = sharingGroup.group?.name
            binding.shareCheckBox.isChecked = sharingGroup.enableShare
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShareGroupViewHolder {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        val binding:LayoutItemEditShareGroupForUserBinding = DataBindingUtil.
            inflate(LayoutInflater.from(parent.context), R.layout.layout_item_edit_share_group_for_user, parent, false)
        val view = binding.root
        return ShareGroupViewHolder(view, binding)
    }

    override fun getItemCount(): Int {
        return shareGroups.size
    }

}
