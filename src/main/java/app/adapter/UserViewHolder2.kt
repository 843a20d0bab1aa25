package app.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torronex.bean.User
import com.torronex.myhue.R
import com.rilixtech.materialfancybutton.MaterialFancyButton

/**
 * Represents and displays the data of a [User] in a [RecyclerView].
 */
class UserViewHolder2(private var context: Context?, private var rootView: View?, private var adapter: UserRequestAdapter) : RecyclerView.ViewHolder(rootView!!) {
    private var user: User? = null
    private var requestButton: MaterialFancyButton? = null
    private var nameView: TextView? = null
    private var iconView: ImageView? = null

    /**
     * Reads the user field at click time, so it reports the most recently bound user, or null
     * before the first bind.
     */
    private var clickListener = View.OnClickListener { view ->
        adapter.listeners.forEach {
            it.onUserClick(view, user)
        }
    }

    init {
        setupViews()
    }

    /**
     * Binds a [User] to the UserViewHolder.
     *
     * Updates the data of the item view accordingly.
     *
     * @param user  The `User` instance to bind.
     */
    fun bind(user: User) {
        this.user = user
        // Views are looked up on each bind, so the fields stay null until bind runs.
        nameView = rootView?.findViewById(R.id.anonymous_request_user_name)
        iconView = rootView?.findViewById(R.id.anonymous_request_user_icon)
        requestButton = rootView?.findViewById(R.id.anonymous_request_request_btn)
        nameView?.apply {
            this.text = user.displayName
        }

        // Setting the same listener again on rebind replaces it rather than stacking.
        requestButton?.setOnClickListener(clickListener)

    }

    fun setupViews() {
    }
}
