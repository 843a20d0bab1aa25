/*
 * Shows User entries with the item_manage_user layout, one UserViewHolder per row. Each holder
 * gets the context and this adapter, and sends row clicks to the listeners in clickListeners. The
 * list is set only through the constructor.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torronex.bean.User
import com.torronex.myhue.R

class UserAdapter(
    private val context: Context,
    private var users: List<User>?
) : RecyclerView.Adapter<UserViewHolder>() {
    val clickListeners: MutableList<UserClickListener> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val itemView = layoutInflater.inflate(R.layout.item_manage_user, parent, false)
        return UserViewHolder(context, itemView, this)
    }

    override fun onBindViewHolder(holder: UserViewHolder, position: Int) {
        holder.bind(users!![position])
    }

    fun addClickListener(listener: UserClickListener) {
        // The contains check keeps a listener from being added twice, so each listener runs at
        // most once per click.
        if (!clickListeners.contains(listener)) clickListeners.add(listener)
    }

    override fun getItemCount(): Int {
        // A null list shows as an empty one.
        return if (users == null) 0 else users!!.size
    }

    fun interface UserClickListener {
        fun onItemClick(view: View, user: User)
    }
}
