/*
 * A bottom sheet dialog base that builds its view through subclass hooks and forwards view model
 * events. onCreateView runs initViewModel, createView, onViewReady, setupObservers and
 * setupListeners in that order and returns the created root. onActivityCreated later calls
 * setupArguments and initViews, so those two see a view that already exists. When the subclass
 * implements EventHandler2, each event from the view model's eventFlow is handed to its onEvent
 * through BottomSheetStateCollector.
 */
package app.base2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.torronex.myhue.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Subclasses supply getViewModelClass(). The view model is created at the start of onCreateView, so
 * every abstract hook can read it.
 */
abstract class BaseBottomSheetFragment<T : BaseViewModel> : BottomSheetDialogFragment() {

    lateinit var rootView: View
    open lateinit var viewModel: T
    abstract fun getViewModelClass(): Class<T>

    private val viewCache = mutableMapOf<Int, View>()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupArguments()
        initViews()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        initViewModel()
        rootView = createView(inflater, container)
        onViewReady()
        setupObservers()
        setupListeners()

        // Forward view model events to fragments that handle them
        if (this is EventHandler2) {
            // Collection is tied to the view lifecycle: it starts once that lifecycle reaches
            // STARTED, pauses below it and is cancelled when the view is destroyed, so a recreated
            // view starts a fresh collector.
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                viewModel.eventFlow.collect(BottomSheetStateCollector(this@BaseBottomSheetFragment))
            }
        }

        return rootView
    }


    protected fun replaceFragment(fragment: Fragment, containerId: Int, backStackName: String?) {
        val transaction = childFragmentManager.beginTransaction()
        transaction.replace(containerId, fragment)
        transaction.addToBackStack(backStackName)
        transaction.commit()
    }

    protected fun replaceFragmentWithAnimation(
        fragment: Fragment,
        containerId: Int,
        backStackName: String?,
        enter: Int,
        exit: Int,
        popEnter: Int,
        popExit: Int
    ) {
        val transaction = childFragmentManager.beginTransaction()
        // The animations must be set before replace so they apply to that operation, including
        // when it is popped from the back stack.
        transaction.setCustomAnimations(enter, exit, popEnter, popExit)
        transaction.replace(containerId, fragment)
        transaction.addToBackStack(backStackName)
        transaction.commit()
    }

    open fun initViewModel() {
        // ViewModelProvider(this) scopes the instance to this fragment, so the same view model
        // comes back after a configuration change.
        viewModel = ViewModelProvider(this).get(getViewModelClass())
    }

    abstract fun createView(inflater: LayoutInflater, container: ViewGroup?): View

    abstract fun setupArguments()

    abstract fun initViews()

    abstract fun setupObservers()

    abstract fun setupListeners()

    open fun onViewReady() {}

    open fun showToastOnUiThread(value: String) {
        // requireActivity throws when the fragment is not attached to an activity.
        requireActivity().runOnUiThread { showToast(this, value) }
    }

    private fun showToast(activity: BaseBottomSheetFragment<*>, value: String) {
        Toast.makeText(activity.context, value, Toast.LENGTH_LONG).show()
    }

    open fun resolveString(resId: Int): String {
        return resources.getString(resId)
    }

    /**
     * Returns the demo_sheet_rounded_corner dimension converted to pixels.
     */
    fun I2(): Float {
        return resources.getDimension(R.dimen.demo_sheet_rounded_corner)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    open fun clearViewCache() {
        viewCache.clear()
    }
}
