package app.valmetra

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SwitchItemBindingBase
import app.util.setOnSafeClickListener
import com.torronex.myhue.R
import com.makeramen.roundedimageview.RoundedTransformationBuilder
import com.squareup.picasso.Picasso

class UserAdapter : RecyclerView.Adapter<UserAdapter.UserViewHolder>() {
    // Callback cho sự kiện user
    var listener: UserClickListener? = null
    // Danh sách người dùng được chia sẻ, cập nhật mỗi lần gán mới
    @SuppressLint("NotifyDataSetChanged")
    var users: List<SharingUser> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged() // Cập nhật lại danh sách khi dữ liệu thay đổi
        }

    interface UserClickListener {
        fun onUserClicked(user: SharingUser) // Khi nhấn vào item user
        fun onUserToggled(enabled: Boolean, user: SharingUser) // Khi bật/tắt switch
    }
    /**
     * The item layout must inflate to SwitchItemBindingBase, or the cast throws
     * ClassCastException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserViewHolder {
        // Inflate layout cho mỗi item
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),R.layout.layout_item_list_user_for_share, parent,
            false) as SwitchItemBindingBase

        return UserViewHolder(binding.root,binding)
    }

    override fun onBindViewHolder(holder: UserViewHolder, position: Int) {
        val user = users[position]
        // The switch listener is cleared before bind, so setting isChecked for a recycled row
        // fires no onUserToggled.
        holder.binding.enableSwitch.setOnCheckedChangeListener(null)
        holder.bind(user) // Bind thông tin user vào view

        // Xử lý click vào item
        holder.view.setOnSafeClickListener {
            // adapterPosition is read at click time, so the user passed matches the row's current
            // position rather than the one at bind time.
            val pos = holder.adapterPosition
            if (pos == RecyclerView.NO_POSITION) return@setOnSafeClickListener
            listener?.onUserClicked(users[pos])
        }

        // Gắn lại listener cho switch sau khi bind
        holder.binding.enableSwitch.setOnCheckedChangeListener { _, isChecked ->
            val pos = holder.adapterPosition
            if (pos != RecyclerView.NO_POSITION) listener?.onUserToggled(isChecked, users[pos])
        }
    }

    class UserViewHolder(val view: View, val binding: SwitchItemBindingBase)
        : RecyclerView.ViewHolder(view) {
        /**
         * The switch reflects enableShare. No listener is attached during this call, so setting it
         * triggers no callback.
         */
        fun bind(user: SharingUser) {
            // Thiết lập trạng thái switch dựa trên dữ liệu user
            binding.enableSwitch.isChecked = user.enableShare
            binding.nameView.text = user.guestName


            val transformation = RoundedTransformationBuilder()
                .borderColor(Color.WHITE)
                .borderWidth(5f)
                .cornerRadius(10f)
                .oval(true)
                .build()

            // Every row loads the same fixed remote image, no matter which user it shows. It is
            // resized to 256x256 and cut to an oval with a white border.
            Picasso.get()
                .load("https://tophinhanh.com/wp-content/uploads/2022/01/41_hinh-avatar-cute-nhat.jpg")
                .resize(256, 256)
                .transform(transformation)
                .into(binding.avatarView)


        }
    }

    // Trả về tổng số lượng user
    override fun getItemCount(): Int = users.size
}
