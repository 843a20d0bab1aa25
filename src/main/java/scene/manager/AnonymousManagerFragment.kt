/*
 * Shows the view model's users in a vertical RecyclerView and opens a sharing dialog when a user
 * row is clicked. Taps that come too soon after the last accepted one are ignored.
 */
package scene.manager

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.UserAdapter
import app.base2.BaseFragment
import com.torronex.myhue.R
import sharing.SharingDialog

class AnonymousManagerFragment : BaseFragment<UserListViewModel>() {
    /**
     * Holds the time in milliseconds of the last tap that opened the dialog. Starting at 0 lets
     * the first tap through.
     */
    var lastShareTime: Long = 0


    override fun createView(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): View {
        return inflater.inflate(
            R.layout.fragment_mainscene_anonymous_manager,
            viewGroup,
            false
        )
    }

    override fun setupObservers() {

    }

    override fun setupListeners() {
    }

    override fun setupViews() {

    }

    override fun bindData() {
        val adapter = UserAdapter(
            requireContext(), viewModel.users
        ).apply {
            addClickListener { view, user ->
                if (System.currentTimeMillis() - lastShareTime < resources.getInteger(R.integer.window_animation_time_ms)) {
                    return@addClickListener
                }
                lastShareTime = System.currentTimeMillis()
                SharingDialog().show(parentFragmentManager, "sharing")
            }
        }
        // The adapter gets the single list built by this read of viewModel.users.
        rootView.findViewById<RecyclerView>(R.id.userList).adapter = adapter
        rootView.findViewById<RecyclerView>(R.id.userList).layoutManager =
            LinearLayoutManager(context)
    }

    override fun getViewModelClass(): Class<UserListViewModel> {
        return UserListViewModel::class.java
    }


}
