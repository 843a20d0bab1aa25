/*
 * Inflates the fragment_registerscene_welcome2 layout and reports AppLauncher as its view-model
 * class; its observer, listener, view and data hooks are empty, so the screen shows only the
 * layout.
 */
package com.torronex.app.ui.registerscene.welcome2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base2.BaseFragment
import com.torronex.myhue.R
import app.launch.AppLauncher

class Welcome2Fragment :
    BaseFragment<AppLauncher>() {

    override fun getViewModelClass() = AppLauncher::class.java

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        // Passing false returns the inflated root without attaching it; container only supplies
        // layout parameters.
        return inflater.inflate(R.layout.fragment_registerscene_welcome2, container, false)
    }

    override fun setupObservers() {

    }

    override fun setupListeners() {

    }

    override fun setupViews() {

    }

    override fun bindData() {

    }
}
