/*
 * Runs when login after verification succeeds. On the UI thread it clears the verify button's
 * progress, then navigates in main_activity_host_fragment rather than the host that
 * NavigateToLoginAction uses.
 */
package com.torronex.app.ui.registerscene.register

import android.os.Handler
import android.os.Looper
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.torronex.myhue.R

class NavigateToMainAction(private val fragment: VerifyEmailFragment) : () -> Unit {
    override fun invoke() {
        Handler(Looper.getMainLooper()).post {
            VerifyEmailFragment.hideProgress(fragment)
            val navController: NavController = Navigation.findNavController(fragment.requireActivity(), R.id.main_activity_host_fragment)
            navController.navigate(R.id.action_loadingscene_nav_NavFragment_to_mainscene_nav_NavFragment)
        }
    }
}
