/*
 * Inflates the fragment_registerscene_nav layout and leaves every setup hook empty, so the screen
 * shows static content only; LegacyCacheRecord serves solely as the view model class reported to
 * the base class.
 */
package com.torronex.app.ui.registerscene.nav

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base2.BaseFragment
import app.legacy.cache.LegacyCacheRecord
import com.torronex.myhue.R

class NavFragment : BaseFragment<LegacyCacheRecord>() {
    @JvmField
    var viewCache: MutableMap<Int, View> = mutableMapOf()

    override fun onDestroyView() {
        super.onDestroyView()
        // The cache is emptied after the base class tears down the view, so no cached View
        // outlives the layout it came from.
        clearViewCache()
    }

    override fun clearViewCache() {
        viewCache.clear()
    }

    override fun getViewModelClass(): Class<LegacyCacheRecord> = LegacyCacheRecord::class.java

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View =
        inflater.inflate(R.layout.fragment_registerscene_nav, container, false)

    override fun setupViews() = Unit

    override fun setupObservers() = Unit

    override fun setupListeners() = Unit

    override fun bindData() = Unit
}
