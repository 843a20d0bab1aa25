/*
 * A bottom sheet that offers to leave the app, backed by ExitViewModel. The exit button ends the
 * whole process with status 0, and the cancel button only closes the sheet.
 */
package app.exit

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.navigation.NavController
import androidx.navigation.Navigation
import app.base2.BaseBottomSheetFragment
import com.torronex.myhue.R
import kotlin.system.exitProcess

class ExitDialogFragment : BaseBottomSheetFragment<ExitViewModel>() {
    private lateinit var navController: NavController

    override fun getViewModelClass(): Class<ExitViewModel> {
        return ExitViewModel::class.java
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.fragment_exit, container, false)
    }

    override fun setupArguments() {
        navController = Navigation.findNavController(requireActivity(), R.id.main_activity_host_fragment)
    }

    override fun setupListeners() {
        // With the optional calls, a button missing from the layout gets no listener rather than
        // throwing.
        rootView?.findViewById<Button>(R.id.exit_exit_btn)?.setOnClickListener {
            // This ends the process outright with status 0, so no activity finishing or lifecycle
            // teardown follows.
            exitProcess(0)
        }
        rootView?.findViewById<Button>(R.id.exit_cancel_btn)?.setOnClickListener {
            dismiss()
        }
    }

    override fun initViews() {

    }

    override fun setupObservers() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
