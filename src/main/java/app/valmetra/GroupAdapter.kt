package app.valmetra

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SwitchRowBaseBinding
import app.mesh.AppUtils
import app.util.setOnSafeClickListener
import com.torronex.myhue.R

/**
 * Every assignment to groups rebinds all rows, even when the same list is assigned again.
 */
class GroupAdapter : RecyclerView.Adapter<GroupAdapter.GroupViewHolder>() {
    var listener: OnGroupActionListener ?=null
    // Gán danh sách mới sẽ cập nhật lại toàn bộ RecyclerView
    @SuppressLint("NotifyDataSetChanged")
    var groups: List<ShareGroupDetail> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    interface OnGroupActionListener {
        fun onGroupToggled(group: ShareGroupDetail, enabled: Boolean)
        fun onGroupOpened(group: ShareGroupDetail)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),R.layout.layout_all_group_for_control, parent,false)
        // The layout must inflate to a SwitchRowBaseBinding, or this cast throws
        // ClassCastException.
        return GroupViewHolder(binding.root,binding as SwitchRowBaseBinding)
    }

    /**
     * The switch listener is detached before bind and attached after it, so setting isChecked on a
     * recycled row does not report a toggle the user never made.
     */
    override fun onBindViewHolder(holder: GroupViewHolder, position: Int) {

        // Lấy thông tin nhóm mới
        val group = groups[position]
        // Bỏ listener cũ để tránh kích hoạt callback khi cập nhật lại trạng thái switch
        holder.binding.toggle.setOnCheckedChangeListener(null)

        // Bind dữ liệu vào ViewHolder
        holder.bind(group)

        // Gắn lại listener sau khi cập nhật UI
        holder.binding.toggle.setOnCheckedChangeListener { _, isChecked ->
            val pos = holder.adapterPosition
            if (pos != RecyclerView.NO_POSITION) listener?.onGroupToggled(groups[pos], isChecked)
        }
        // Mở nhóm khi click vào item
        holder.view.setOnSafeClickListener {
            AppUtils.runSafely {
                listener?.onGroupOpened(groups[holder.adapterPosition])
            }
        }
    }

     class GroupViewHolder(val view: View,val binding : SwitchRowBaseBinding) :
        RecyclerView.ViewHolder(view) {
        fun bind(group: ShareGroupDetail) {
            binding.nameText.text = group.group?.name
            var on = false
            if (!group.devices.isNullOrEmpty()) {
                // The switch shows on when at least one device reports onStatus; a null or empty
                // device list shows off.
                on = group.devices!!.any {
                    it.onStatus
                }
            }
            binding.toggle.isChecked = on
            // Binding also writes the derived state into the group's enabled flag, so displaying a
            // row changes the model.
            group.group?.isEnabled = on
        }


    }

    override fun getItemCount(): Int = groups.size
}
