/*
 * A dialog base that inflates getLayoutId, sizes and styles its window, and runs queued actions
 * when it resumes. onCreateView configures the dialog, inflates the layout and calls bindViews.
 * onViewCreated then calls onViewReady, setupViews and setupListeners in that order. onStart
 * applies getWidth and height to the window, and both are wrap content unless overridden.
 */
package app.base2

import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import com.torronex.myhue.R
import androidx.appcompat.app.AppCompatDialogFragment
import java.util.LinkedList
import java.util.Queue

abstract class BaseDialogFragment : AppCompatDialogFragment() {

    private var resumed: Boolean = false
    private val viewCache = mutableMapOf<Int, View>()
    private val stateCache = mutableMapOf<String, Any>()
    private val pendingActions: Queue<() -> Unit> = LinkedList()

    abstract fun setupListeners()

    abstract fun setupViews()

    abstract fun bindViews(view: View)

    open fun onViewReady() {}

    abstract fun getLayoutId(): Int

    open fun getWidth(): Int = WindowManager.LayoutParams.WRAP_CONTENT

    protected open val height: Int
        get() = WindowManager.LayoutParams.WRAP_CONTENT

    /**
     * Takes one action at a time and recurses until the queue is empty; an exception stops the
     * drain and is printed, leaving later actions queued for the next onResume.
     */
    private fun runPendingActions() {
        try {
            pendingActions.poll()?.let {
                it()
                runPendingActions()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun hideKeyboard(view: View, itemView: View) {
        // Hides the soft keyboard using the root view's window token, taking and then clearing
        // focus on that view.
        view.requestFocus()
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
        view.clearFocus()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        try {
            // requestFeature only works before the dialog's content is set; any failure here is
            // printed and inflation still proceeds.
            dialog?.let { dialog ->
                dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
                dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
                dialog.setCanceledOnTouchOutside(true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val view = inflater.inflate(getLayoutId(), container, false)
        // Tapping the dialog's background closes the soft keyboard.
        view.setOnClickListener { itemView ->
            hideKeyboard(view, itemView)
        }
        bindViews(view)

        return view
    }

    override fun onDestroy() {
        stateCache.clear()
        pendingActions.clear()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        resumed = false
    }

    override fun onResume() {
        super.onResume()
        resumed = true
        // Runs after resumed is set to true, so queued actions only run while the dialog is
        // resumed.
        runPendingActions()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Queued lambdas are not part of the saved state, so they are discarded here.
        pendingActions.clear()
    }

    override fun onStart() {
        super.onStart()
        try {
            // Called on every start, so the size and background are reapplied each time the dialog
            // becomes visible.
            dialog?.apply {
                window?.setLayout(getWidth(), height)
                window?.setBackgroundDrawableResource(R.drawable.bgr_common_dialog)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewReady()
        setupViews()
        setupListeners()
    }

    open fun clearViewCache() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun dismiss() {
        super.dismiss()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }
}
