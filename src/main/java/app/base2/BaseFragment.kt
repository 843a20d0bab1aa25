/*
 * A plain fragment base that creates its view model, builds the view through subclass hooks and
 * forwards view model events to EventHandler2 implementations. onCreateView runs createView,
 * onViewReady, bindData and setupListeners after obtaining the view model. onActivityCreated later
 * calls setupViews and setupObservers. Toast and keyboard helpers wrap their work in
 * AppUtils.runSafely and post UI work with runOnUiThread.
 */
package app.base2

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.mesh.AppUtils

abstract class BaseFragment<T : BaseViewModel> : Fragment() {

    lateinit var rootView: View
    lateinit var viewModel: T
    abstract fun getViewModelClass(): Class<T>

    private val viewCache = mutableMapOf<Int, View>()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupViews()
        setupObservers()
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view model is assigned before createView so every hook called below can read it;
        // ViewModelProvider(this) keeps one instance per fragment across configuration changes.
        viewModel = ViewModelProvider(this)[getViewModelClass()]
        rootView = createView(inflater, container)
        onViewReady()
        bindData()
        setupListeners()

        // Forward view model events to fragments that handle them
        if (this is EventHandler2) {
            // Collection starts at the view lifecycle's STARTED state and is cancelled when the
            // view is destroyed.
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                viewModel.eventFlow.collect(FragmentStateCollector(this@BaseFragment))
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
        // Animations are set before replace so they apply to it and to its pop.
        transaction.setCustomAnimations(enter, exit, popEnter, popExit)
        transaction.replace(containerId, fragment)
        transaction.addToBackStack(backStackName)
        transaction.commit()
    }

    fun showToast(resId: Int) {
        AppUtils.runSafely {
            // runOnUiThread runs the toast at once on the main thread, and otherwise posts it
            // there.
            requireActivity().runOnUiThread {
                Toast.makeText(context, resolveString(resId), Toast.LENGTH_LONG).show()
            }
        }
    }

    fun showToast(value: String) {
        AppUtils.runSafely {
            requireActivity().runOnUiThread {
                Toast.makeText(context, value, Toast.LENGTH_LONG).show()
            }
        }
    }


    /**
     * Same as showToast(resId) but with the short duration.
     */
    fun showShortToast(resId: Int) {
        AppUtils.runSafely {
            requireActivity().runOnUiThread {
                Toast.makeText(context, resolveString(resId), Toast.LENGTH_SHORT).show()
            }
        }
    }

    open fun resolveString(resId: Int): String {
        return resources.getString(resId)
    }

    fun hideKeyboard() {
        AppUtils.runSafely {
            // Uses the fragment view's window token; with no view the token is null.
            val imm = activity?.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(this.view?.windowToken, 0)
        }
    }

    abstract fun createView(inflater: LayoutInflater, container: ViewGroup?): View

    abstract fun setupViews()

    abstract fun setupObservers()

    abstract fun setupListeners()

    open fun onViewReady() {}

    abstract fun bindData()

    open fun onViewVisible() {}

    override fun onDestroyView() {
        // The cache is cleared with the view so it holds no views from a destroyed hierarchy.
        super.onDestroyView()
        clearViewCache()
    }

    open fun clearViewCache() {
        viewCache.clear()
    }
}
