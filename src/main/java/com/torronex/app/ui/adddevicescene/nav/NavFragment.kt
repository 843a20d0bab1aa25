/*
 * Inflates the add-device nav layout and asks NavViewModel to load groups for the location ID
 * passed in the fragment arguments.
 */
package com.torronex.app.ui.adddevicescene.nav

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.base2.BaseFragment
import com.torronex.myhue.R
import app.mesh.AppUtils
import nav.NavViewModel

class NavFragment : BaseFragment<NavViewModel>() {
    
    override fun getViewModelClass() = NavViewModel::class.java
    
    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.fragment_adddevicescene_nav, container, false)
    }


    override fun setupViews() {

    }

    override fun setupObservers() {

    }

    override fun setupListeners() {
    }

    override fun bindData() {
        AppUtils.runSafely {
            // Replaces the view model with the one scoped to the activity, so fragments that fetch
            // NavViewModel from the same activity get this same instance.
            viewModel = ViewModelProvider(requireActivity()).get(getViewModelClass())
            val locationId = arguments?.getString("LocationIDData")
            // A missing bundle or missing key falls back to an empty location ID.
            viewModel.loadGroups(locationId ?: "")
        }
    }

    companion object
}
