/*
 * Entry screen of the loading scene. The register and login buttons each navigate through the
 * activity's loading-scene NavController to their own screen. bindData registers an empty
 * load-done listener on the LoadDoneHolder view model and then resets the holder.
 */
package com.torronex.app.ui.loadingscene.loading

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.Navigation.findNavController
import app.base2.BaseFragment
import app.device.loader.LoadDoneHolder
import app.device.loader.OnLoadDoneListener
import com.torronex.myhue.R
import com.rilixtech.materialfancybutton.MaterialFancyButton

class LoadingFragment : BaseFragment<LoadDoneHolder>() {

    override fun getViewModelClass(): Class<LoadDoneHolder> = LoadDoneHolder::class.java

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.fragment_loadingscene_loading, container, false)
    }

    override fun setupViews() {
    }

    override fun setupListeners() {

        rootView.findViewById<MaterialFancyButton>(R.id.loading_scene__loading__register__btn)
            .setOnClickListener { view ->
                this.onRegisterClick(view)
            }

        rootView.findViewById<MaterialFancyButton>(R.id.registerscene_login_login_btn)
            .setOnClickListener { view ->
                this.onLoginClick(view)
            }
    }

    override fun setupObservers() {
    }

    override fun bindData() {
        startConnection()
    }

    private fun onRegisterClick(view: android.view.View) {
        // Looks the NavController up by the host view's id in the activity, not from this
        // fragment, and throws if that view has none.
        val navController = findNavController(
            requireActivity(),
            R.id.fragment_loadingscene_host_fragment
        )
        navController.navigate(R.id.action_loadingscene_loading_LoadingFragment_to_registerscene_register_RegisterFragment)
    }

    private fun onLoginClick(view: android.view.View) {
        val navController = findNavController(
            requireActivity(),
            R.id.fragment_loadingscene_host_fragment
        )
        navController.navigate(R.id.action_loadingscene_loading_LoadingFragment_to_registerscene_login_LoginFragment)
    }

    private fun startConnection() {
        // The anonymous listener overrides nothing, so it relies entirely on OnLoadDoneListener's
        // default methods. It is set before reset so it is already in place when reset runs.
        viewModel.setOnLoadDoneListener(object : OnLoadDoneListener {})

        viewModel.reset()
    }
}
