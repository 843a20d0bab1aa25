/*
 * Lists users in request rows. Each row's request button calls every registered UserClickListener
 * with the row's view and user, reading the adapter's listeners list at click time.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torronex.bean.User
import com.torronex.myhue.R

class UserRequestAdapter(private var context: Context, private var users: List<User>?) : RecyclerView.Adapter<UserViewHolder2>() {
    override fun onBindViewHolder(holder: UserViewHolder2, position: Int) {
        // A null list reports zero items, so bind is only reached when the list is non-null.
        holder.bind(users!![position])
    }

    val listeners: MutableList<UserClickListener> = ArrayList()
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): UserViewHolder2 {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_request_user, viewGroup, false)
        return UserViewHolder2(context, view, this)
    }

    fun addOnItemClickListener(onItemClickListener : UserClickListener){
        // Duplicates, compared by equals, are skipped, so each listener is called once per click.
        if(!listeners.contains(onItemClickListener)){
            listeners.add(onItemClickListener)
        }
    }

    interface UserClickListener{
        fun onUserClick(view: View, user : User?)
    }

    override fun getItemCount(): Int {
        return users?.size ?: 0
    }
}
