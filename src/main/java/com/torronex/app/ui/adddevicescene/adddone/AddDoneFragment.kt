/*
 * Shows the last screen of the add-device flow, where a done button takes the user to the main
 * scene. setupViews looks up the NavController and stores it in a lateinit field, and the click
 * listener from setupListeners reads that field, so a click before setupViews has run would throw.
 */
package com.torronex.app.ui.adddevicescene.adddone

import app.viewmodel.base.GarveMexProgressViewModel
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.NavController
import androidx.navigation.Navigation
import app.base2.BaseFragment
import com.torronex.myhue.R
import com.rilixtech.materialfancybutton.MaterialFancyButton

class AddDoneFragment : BaseFragment<GarveMexProgressViewModel>() {

    /**
     * Taken from the activity's host fragment rather than from this fragment's own view, so
     * navigation acts on the activity-level graph.
     */
    private lateinit var navController: NavController

    private fun navigateToMainScene(view: View) {
        // The action id must be defined from the host's current destination, or navigate throws
        // IllegalArgumentException.
        navController.navigate(R.id.action_adddevicescene_nav_NavFragment_to_mainscene_nav_NavFragment)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getViewModelClass(): Class<GarveMexProgressViewModel> {
        return GarveMexProgressViewModel::class.java
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.fragment_adddevicescene_adddone, container, false)
    }

    override fun setupObservers() {
    }

    override fun setupListeners() {
        rootView.findViewById<MaterialFancyButton>(R.id.doneButton)
            .setOnClickListener {
                navigateToMainScene(it)
            }
    }

    override fun setupViews() {
        navController =
            Navigation.findNavController(requireActivity(), R.id.main_activity_host_fragment)
    }

    override fun bindData() {
    }
}
