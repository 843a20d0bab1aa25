/*
 * Shows a settings screen built only from the fragment_settingscene_notification layout. Every
 * setup hook is empty, so beyond inflating the layout its only behavior is emptying viewCache when
 * the view is destroyed.
 */
package com.torronex.app.ui.settingscene.notification

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base2.BaseFragment
import com.torronex.myhue.R
import app.base.BaseHolder

class NotificationFragment : BaseFragment<BaseHolder>() {

    val viewCache: MutableMap<Int, View> = mutableMapOf()

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View =
        inflater.inflate(R.layout.fragment_settingscene_notification, container, false)

    override fun setupViews() {}

    override fun setupObservers() {}

    override fun setupListeners() {}

    override fun bindData() {}

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after super.onDestroyView so cached entries are dropped once the view they belong
        // to is gone.
        clearViewCache()
    }

    override fun clearViewCache() {
        viewCache.clear()
    }

    override fun getViewModelClass(): Class<BaseHolder> = BaseHolder::class.java
}
