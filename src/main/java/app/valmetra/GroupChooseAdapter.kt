/*
 * Shows groups as checkable rows for sharing. Tapping a row flips that Group's isSelected flag in
 * place and redraws only that row. getSelected then reads the flags back. Selection state lives on
 * the Group objects themselves, so the list handed to setGroupList is mutated directly.
 */
package app.valmetra

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CheckableItemBinding
import app.mesh.AppUtils
import app.util.setOnSafeClickListener
import com.torronex.bean.Group
import com.torronex.myhue.R

class GroupChooseAdapter:
    RecyclerView.Adapter<GroupChooseAdapter.GroupViewHolder>() {
    /**
     * This starts with a single default Group, so getItemCount is 1 before setGroupList is called.
     */
    private var groups:List<Group> = listOf(Group())

    @SuppressLint("NotifyDataSetChanged")
    fun setGroupList(listGroup: List<Group>) {
        groups = listGroup
        notifyDataSetChanged()

    }

    fun getGroups():List<Group> = groups

    fun getSelected():List<Group>{
        return groups.filter { it.isSelected }
    }




    override fun onBindViewHolder(holder: GroupViewHolder, position: Int) {
        holder.bindGroup(groups[position])
        // The position is read at click time rather than captured at bind time, because the row
        // may have moved since it was bound.
        holder.view.setOnSafeClickListener {
            AppUtils.runSafely {
                groups[holder.getAdapterPosition()].isSelected = !groups[holder.getAdapterPosition()].isSelected
                notifyItemChanged(holder.getAdapterPosition())
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupViewHolder {
        val binding: CheckableItemBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context), R.layout.layout_item_choose_group_for_share, parent, false
        )
        return GroupViewHolder(binding.root, binding)
    }

    override fun getItemCount(): Int {
        return groups.size
    }

    class GroupViewHolder(val view: View, private val binding: CheckableItemBinding): RecyclerView.ViewHolder(view){
        /**
         * The radio icon mirrors isSelected, so a row must be rebound after its flag changes.
         */
        fun bindGroup(group: Group){
            binding.nameText.text = group.name
            if (group.isSelected){
                binding.checkIcon.setImageResource(R.drawable.ic_radio_checked)

            }else{
                binding.checkIcon.setImageResource(R.drawable.ic_radio_uncheck)

            }

        }


    }


}
