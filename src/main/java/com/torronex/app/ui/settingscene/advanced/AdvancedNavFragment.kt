/*
 * Inflates fragment_settingscene_advanced_nav and reports PrimaryBridge as its view-model class;
 * all setup hooks are empty, so this fragment only supplies the layout.
 */
package com.torronex.app.ui.settingscene.advanced

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base2.BaseFragment
import app.bridge.PrimaryBridge
import com.torronex.myhue.R

class AdvancedNavFragment :
    BaseFragment<PrimaryBridge>() {

    override fun getViewModelClass() = PrimaryBridge::class.java

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        // attachToRoot is false, so the view is returned rather than added to the container here.
        return inflater.inflate(R.layout.fragment_settingscene_advanced_nav, container, false)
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
