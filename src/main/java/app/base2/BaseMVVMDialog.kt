/*
 * Provides a dialog-fragment base that creates the view model, inflates the subclass layout and
 * calls subclass hooks in a fixed order: setupViews while the view is created, then setupExtras,
 * setupObservers and setupListeners. If the subclass also implements EventHandler2, events the
 * view model emits are passed to onEvent while the view is started. Actions in the queue run in
 * order each time the dialog resumes.
 */
package app.base2

import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.torronex.myhue.R
import java.util.LinkedList
import java.util.Queue

/**
 * MVVM BASE DIALOG
 */
abstract class BaseMVVMDialog<T : BaseViewModel> : AppCompatDialogFragment() {

    private var resumed: Boolean = false
    private val tagMap: MutableMap<String, Any> = mutableMapOf()
    /**
     * Actions run first-in first-out in runPendingActions on resume, and the queue is emptied when
     * state is saved and on destroy.
     */
    private val pendingActions: Queue<Function0<Unit>> = LinkedList()

    lateinit var viewModel: T

    /**
     * Width and height that onStart applies to the dialog window; both default to wrap content.
     */
    protected open val dialogHeight: Int
        get() = ViewGroup.LayoutParams.WRAP_CONTENT
    open fun getDialogWidth(): Int = ViewGroup.LayoutParams.WRAP_CONTENT
    abstract fun getLayoutRes(): Int

    open fun setupExtras() {}
    abstract fun setupViews(view: View)
    abstract fun setupListeners()
    abstract fun setupObservers()
    abstract fun getViewModelClass(): Class<T>

    /**
     * Called after viewModel is created and assigned.
     */
    open fun onViewModelReady() {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        try {
            dialog?.apply {
                // Window features must be requested before content is set, so this happens before
                // inflation; any failure is caught and only logged.
                window?.requestFeature(Window.FEATURE_NO_TITLE)
                window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
                setCanceledOnTouchOutside(true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The provider is scoped to this fragment, so the same instance comes back after a
        // configuration change; onViewModelReady runs before inflation, so views don't exist yet.
        viewModel = ViewModelProvider(this).get(getViewModelClass())
        onViewModelReady()
        if (this is EventHandler2) {
            // Collection pauses while the view is below STARTED and is cancelled with the view
            // lifecycle; events sent in the meantime wait in the view model's buffered channel.
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                viewModel.eventFlow.collect { event -> (this@BaseMVVMDialog as EventHandler2).onEvent(event) }
            }
        }
        return inflater.inflate(getLayoutRes(), container, false).apply {
            // Tapping outside any input hides the soft keyboard
            setOnClickListener {
                // Taking focus first moves it off any edit field, so the keyboard can be hidden
                // and focus then cleared.
                requestFocus()
                val systemService = context.getSystemService("input_method")
                val inputMethodManager = systemService as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
                clearFocus()
            }
            setupViews(this)
        }
    }

    override fun onPause() {
        super.onPause()
        resumed = false
    }

    override fun onResume() {
        super.onResume()
        resumed = true
        runPendingActions()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Dropping queued actions once state is saved means none of them runs on a later resume.
        pendingActions.clear()
    }

    override fun onStart() {
        super.onStart()
        try {
            dialog?.apply {
                window?.setLayout(getDialogWidth(), dialogHeight)
                window?.setBackgroundDrawableResource(R.drawable.bgr_common_dialog)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupExtras()
        setupObservers()
        setupListeners()
    }

    override fun onDestroy() {
        tagMap.clear()
        pendingActions.clear()
        super.onDestroy()
    }

    private fun runPendingActions() {
        try {
            // Takes one action at a time and recurses until the queue is empty; an exception stops
            // the drain and leaves the rest for the next resume.
            pendingActions.poll()?.let {
                it.invoke()
                runPendingActions()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }
}
