/*
 * Binds one User's display name to a row and reports taps on it. The click listener is attached
 * once, in init, and on each tap passes the view and the currently bound user to every listener in
 * the adapter's clickListeners. Row views are looked up again on each bind.
 */
package app.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torronex.bean.User
import com.torronex.myhue.R
import com.kyleduo.switchbutton.SwitchButton

class UserViewHolder(private val context: Context, itemView: View, private val adapter: UserAdapter) :
    RecyclerView.ViewHolder(itemView) {
    private var nameView: TextView? = null
    private var iconView: ImageView? = null
    private var enableSwitch: SwitchButton? = null

    /**
     * Read by clickListener when tapped; a tap before the first bind would throw, because this is
     * not yet initialized.
     */
    private lateinit var user: User

    /**
     * Reads user and the adapter's listener list at click time, so listeners added after the
     * holder was created are still called.
     */
    private val clickListener: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(view: View) {
            for (listener in adapter.clickListeners) listener.onItemClick(view, user)
        }
    }

    init {
        // Attached once per holder here rather than on each bind, since the listener reads the
        // bound user when it runs.
        attachClickListener()
    }

    fun bind(user: User) {
        this.user = user
        this.nameView = itemView.findViewById<TextView>(R.id.anonymous_manager_user_name)
        this.iconView = itemView.findViewById<ImageView>(R.id.anonymous_manager_user_icon)
        this.enableSwitch = itemView.findViewById<SwitchButton>(R.id.anonymous_manager_enable_btn)

        // Only the name view gets data from the user here.
        this.nameView?.setText(user.displayName)
    }

    fun attachClickListener() {
        itemView.setOnClickListener(clickListener)
    }
}
