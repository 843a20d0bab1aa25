package app.valmetra

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ImageTextBinding
import app.util.setOnSafeClickListener
import com.torronex.myhue.R

// Adapter cho RecyclerView hiển thị danh sách chia sẻ
class OwnerAdapter : RecyclerView.Adapter<OwnerAdapter.OwnerViewHolder>() {

    // Callback khi người dùng click vào một item
    var listener: OnOwnerClickListener? = null

    // Danh sách owner, mỗi lần thay đổi sẽ notify cập nhật RecyclerView
    @SuppressLint("NotifyDataSetChanged")
    var owners: List<SharingUser> = emptyList()
        set(value) {
            // Any assignment, even of the same list, rebinds every row.
            field = value
            notifyDataSetChanged()
        }

    // Interface để xử lý khi click vào một item
    interface OnOwnerClickListener {
        fun onOwnerClicked(owner: SharingUser)
    }
    // Tạo ViewHolder từ layout xml
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OwnerViewHolder {
        // The layout must inflate to ImageTextBinding, or this cast throws ClassCastException.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            R.layout.layout_owner_sharing,
            parent, false
        ) as ImageTextBinding

        return OwnerViewHolder(binding.root, binding) // Gắn view gốc và binding
    }

    // Gắn dữ liệu vào từng item tại vị trí position
    override fun onBindViewHolder(holder: OwnerViewHolder, position: Int) {
        // The click handler is replaced on every bind, so a recycled holder keeps no handler for
        // its previous owner. The owner is looked up by adapterPosition at click time.
        holder.bind(owners[position]) // Bind dữ liệu vào ViewHolder
        // Xử lý sự kiện click cho từng item
        holder.view.setOnSafeClickListener {
            val pos = holder.adapterPosition
            if (pos == RecyclerView.NO_POSITION) return@setOnSafeClickListener
            listener?.onOwnerClicked(owners[pos])
        }
    }
    // Trả về số lượng phần tử trong danh sách
    override fun getItemCount(): Int = owners.size

    // ViewHolder chứa view và binding cho từng item
    class OwnerViewHolder(val view: View, private val binding: ImageTextBinding) : RecyclerView.ViewHolder(view) {

        // Gắn dữ liệu owner vào giao diện item
        fun bind(owner: SharingUser) {
            binding.textView.text = owner.guestName // Gán tên người dùng
            // The icon is green when enableShare is true and red otherwise. This is the same flag
            // that drives the switch in UserAdapter.
            if (owner.enableShare) // Tuỳ theo enableShare để đổi ảnh
                binding.imageView.setImageResource(R.drawable.ic_circle_green) // Ảnh xanh nếu được chia sẻ
            else
                binding.imageView.setImageResource(R.drawable.ic_circle_red)   // Ảnh đỏ nếu không
        }
    }
}
