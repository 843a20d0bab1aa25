/*
 * Inflates fragment_registerscene_welcome3 and reports AppScope as its view-model class; every
 * setup hook is empty, so nothing is observed, bound or clickable beyond the layout itself.
 */
package com.torronex.app.ui.registerscene.welcome3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base2.BaseFragment
import com.torronex.myhue.R
import app.AppScope

class Welcome3Fragment :
    BaseFragment<AppScope>() {

    override fun getViewModelClass() = AppScope::class.java

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        // The false flag returns the view unattached; container only lends layout parameters.
        return inflater.inflate(R.layout.fragment_registerscene_welcome3, container, false)
    }

    override fun setupObservers() {}

    override fun setupListeners() {

    }

    override fun setupViews() {}

    override fun bindData() {}
}
