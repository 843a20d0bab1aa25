package app.base2

import android.os.Handler
import android.os.Looper
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.ApplicationHolder
import app.dao.DataManager
import app.mesh.AppUtils
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * BASE VIEW MODEL CLASS
 */
open class BaseViewModel : ViewModel() {

    val dispatcher: DataManager = DataManager.getInstance()

    /**
     * The buffer holds events until a collector arrives. receiveAsFlow hands each event to only
     * one collector.
     */
    private val _eventFlow = Channel<Any>(Channel.BUFFERED)

    // Public read-only flow that observers will collect events from
    val eventFlow: Flow<Any> = _eventFlow.receiveAsFlow()

    /**
     * Get string from resource
     */
    open fun getString2(@StringRes resId: Int): String {
        return ApplicationHolder.application.applicationContext.getString(resId)
    }

    /**
     * No-op hook for subclasses.
     */
    open fun initData() {
    }

    /**
     * Sends an event to the ViewModel's event channel.
     *
     * @param event The data object representing the event.
     */
    fun sendEvent(event: Any) {
        // send suspends when the buffer is full, so it runs in a coroutine. It is cancelled when
        // the view model is cleared.
        viewModelScope.launch {
            _eventFlow.send(event)
        }
    }

    /**
     * Shows a toast with the given string resource on the main thread.
     */
    open fun showToast(@StringRes resId: Int) {
        // Posting to the main looper lets this be called from any thread.
        Handler(Looper.getMainLooper()).post { AppUtils.showLongToast(getString2(resId)) }
    }

    /**
     * Shows a toast with the given string resource on the main thread.
     */
    open fun showLongToast(@StringRes resId: Int) {
        Handler(Looper.getMainLooper()).post { AppUtils.showLongToast(getString2(resId)) }
    }
}
