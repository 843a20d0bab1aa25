/*
 * Keeps one load-done listener; each setOnLoadDoneListener call replaces the previous one, and
 * reset changes no state.
 */
package app.device.loader

import app.base2.BaseViewModel

class LoadDoneHolder : BaseViewModel() {

    private lateinit var loadDoneListener : OnLoadDoneListener

    fun reset() {

    }

    fun setOnLoadDoneListener(onLoadDoneListener: OnLoadDoneListener) {
        loadDoneListener = onLoadDoneListener
    }
}
