/*
 * A full-screen variant of the bottom sheet base that creates the view model and root view,
 * stretches a container to the display height and forwards view model events. onCreateView runs
 * createView, resizes the view whose id is layoutId, and then runs onViewReady, bindData and
 * setupObservers. onActivityCreated later stores the host activity and runs initViews and
 * setupListeners. Subclasses implementing EventHandler2 receive eventFlow items through
 * FullScreenStateCollector.
 */
package app.base2

import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.dao.DataManager
import com.torronex.app.MainActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BaseBottomSheetFragmentFullScreen<T : BaseViewModel> : BottomSheetDialogFragment() {

    lateinit var rootView: View
    protected lateinit var viewModel: T
    abstract fun getViewModelClass(): Class<T>

    private val viewCache = mutableMapOf<Int, View>()
    private lateinit var mainActivity: MainActivity
    /**
     * Used as a view id looked up inside rootView, not as a layout to inflate.
     */
    abstract val layoutId: Int
    protected val scope = DataManager.getInstance()
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The cast throws ClassCastException if the host activity is not a MainActivity.
        mainActivity = activity as MainActivity
        initViews()
        setupListeners()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        viewModel = ViewModelProvider(this)[getViewModelClass()]
        rootView = createView(inflater, container)
        // Stretch the sheet content to the full screen height
        val rootPaddingLayout = rootView.findViewById<ViewGroup>(layoutId)
        // findViewById must find a view with this id in the created root, or this line throws.
        rootPaddingLayout.layoutParams.height = screenHeight
        onViewReady()
        bindData()
        setupObservers()

        // Forward view model events to fragments that handle them
        if (this is EventHandler2) {
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                viewModel.eventFlow.collect(FullScreenStateCollector(this@BaseBottomSheetFragmentFullScreen))
            }
        }

        return rootView
    }

    private val screenHeight: Int
        get() {
            val point = Point()
            requireActivity().windowManager.defaultDisplay.getSize(point)
            return point.y
        }

    /**
     * The value is a string resource id, resolved with resolveString before it is shown.
     */
    private fun showToast(context: BaseBottomSheetFragmentFullScreen<*>, value: Int) {
        Toast.makeText(context.context, context.resolveString(value), Toast.LENGTH_LONG).show()
    }

    abstract fun createView(inflater: LayoutInflater, container: ViewGroup?): View

    abstract fun setupListeners()

    abstract fun setupObservers()

    abstract fun initViews()

    abstract fun bindData()

    open fun onViewReady() {}

    open fun showToastOnUiThread(value: Int) {
        requireActivity().runOnUiThread { showToast(this, value) }
    }

    open fun resolveString(resId: Int): String {
        return resources.getString(resId)
    }

    /**
     * Always returns zero in this class.
     */
    fun I2(): Float {
        return 0F
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    open fun clearViewCache() {
        viewCache.clear()
    }

}
