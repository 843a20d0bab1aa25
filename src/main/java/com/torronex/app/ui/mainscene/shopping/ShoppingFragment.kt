/*
 * Inflates the main scene's shopping tab layout and ties it to ShoppingViewModel. This class adds
 * no views, listeners, data or observers of its own.
 */
package com.torronex.app.ui.mainscene.shopping

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base2.BaseFragment
import app.viewmodel.scene.ShoppingViewModel
import com.torronex.myhue.R

class ShoppingFragment : BaseFragment<ShoppingViewModel>() {

    override fun getViewModelClass() = ShoppingViewModel::class.java

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.fragment_mainscene_shopping, container, false)
    }

    override fun setupViews() = Unit

    override fun setupListeners() = Unit

    override fun bindData() = Unit

    override fun setupObservers() = Unit
}
