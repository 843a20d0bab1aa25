/*
 * Inflates a settings screen and does nothing else: it adds no observers, listeners, views or
 * data, so the screen only shows its layout.
 */
package com.torronex.app.ui.settingscene.connection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base2.BaseFragment
import com.torronex.myhue.R
import app.home.HomeFragment

class ConnectionFragment : BaseFragment<HomeFragment>() {

    // Required VM methods
    override fun getViewModelClass(): Class<HomeFragment> = HomeFragment::class.java
    
    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        // Passing false uses the container only for layout parameters, because the fragment
        // manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_settingscene_connection, container, false)
    }
    
    override fun setupObservers() {}

    override fun setupListeners() {}

    override fun setupViews() {}

    override fun bindData() {}
}
