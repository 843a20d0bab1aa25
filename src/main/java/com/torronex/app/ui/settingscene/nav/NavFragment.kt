/*
 * Inflates a fixed layout and does nothing else: every setup, observer, listener and binding hook
 * is left empty. DemoFragment is supplied as the view model class that BaseFragment asks for.
 */
package com.torronex.app.ui.settingscene.nav

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.base2.BaseFragment
import com.torronex.myhue.R
import fragment.sample.DemoFragment

class NavFragment : BaseFragment<DemoFragment>() {
    override fun getViewModelClass(): Class<DemoFragment> =
        DemoFragment::class.java


    override fun setupViews() {
    }

    override fun bindData() {
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = inflater.inflate(R.layout.fragment_settingscene_nav, container, false)
        return view
    }

    override fun setupObservers() {
    }

    override fun setupListeners() {
    }

}
