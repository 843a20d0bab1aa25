/*
 * Inflates the dance layout under the base fragment with LegacySyncRecord as its view model, and
 * every setup and binding hook is left empty.
 */
package com.torronex.app.ui.fenviren.dance

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base2.BaseFragment
import com.torronex.myhue.R
import app.legacy.sync.LegacySyncRecord

class DanceFragment : BaseFragment<LegacySyncRecord>() {
    /**
     * Emptied through clearViewCache each time the view is destroyed.
     */
    val viewCache = mutableMapOf<Int, View>()

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun clearViewCache() {
        viewCache.clear()
    }

    override fun getViewModelClass() = LegacySyncRecord::class.java

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        // Passing false returns the view without adding it to container, which only supplies
        // layout params.
        return inflater.inflate(R.layout.fragment_fenviren_dance, container, false)
    }

    override fun setupViews() {
    }

    override fun setupObservers() {
    }

    override fun setupListeners() {
    }

    override fun bindData() {
    }
}
