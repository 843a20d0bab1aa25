/*
 * A list adapter shows groups and marks the selected one with a check icon; tapping a different
 * group moves the selection. selectedGroup starts as the group passed in and changes only when the
 * user taps a group that is not already selected. A full refresh then redraws every row, so the
 * check moves from the old choice to the new one. PickGroupFragment reads selectedGroup when the
 * user saves.
 */
package app.schedule.ui

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ImageLabelBinding
import com.torronex.bean.Group
import com.torronex.myhue.R

class PickGroupAdapter(listGroup: List<Group>, groupSelected: Group) :
    RecyclerView.Adapter<PickGroupAdapter.ViewHolder>() {

    private val groups = listGroup
    /**
     * Holds only the most recently inflated row binding; each ViewHolder keeps its own binding for
     * later use.
     */
    private lateinit var binding: ImageLabelBinding
    var selectedGroup: Group = groupSelected
        private set

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val group = groups[position]

        // Selection is compared with ==, so it depends on Group's equals.
        holder.bind(group, group == selectedGroup)
        holder.binding.container.setOnClickListener {
            onGroupClick(group, it)
        }
    }

    private fun onGroupClick(group: Group, view: View) {
        if (group != selectedGroup) {
            selectedGroup = group
            // A full refresh, because both the old and the new row must be redrawn.
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.layout_item_pick_group,
            parent,
            false
        )
        return ViewHolder(binding.root, binding)
    }

    override fun getItemCount(): Int {
        return groups.size
    }

    class ViewHolder(v: View, val binding: ImageLabelBinding) : RecyclerView.ViewHolder(v) {
        fun bind(group: Group, selected: Boolean) {
            binding.label.text = group.name

            if (selected)
                binding.imageView.setImageResource(R.drawable.ic_check_done)
            else
                binding.imageView.setImageResource(R.drawable.ic_circle_checkbox)
        }
    }

}
