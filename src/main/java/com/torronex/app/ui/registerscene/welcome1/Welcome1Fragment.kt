/*
 * Inflates the layout for a welcome screen of the register flow and binds it to the default view
 * model. Every setup hook is empty, so the screen adds no listeners, observers or data binding of
 * its own.
 */
package com.torronex.app.ui.registerscene.welcome1

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torronex.myhue.R
import app.viewmodel.DefaultViewModel as Welcome1ViewModel
import app.base2.BaseFragment

class Welcome1Fragment : BaseFragment<Welcome1ViewModel>() {

    override fun getViewModelClass(): Class<Welcome1ViewModel> = Welcome1ViewModel::class.java

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.fragment_registerscene_welcome1, container, false)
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
