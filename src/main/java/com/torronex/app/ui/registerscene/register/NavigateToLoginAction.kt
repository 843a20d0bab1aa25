/*
 * Runs when login after verification fails. On the UI thread it clears the verify button's
 * progress, then follows the verify-to-login action in the NavController of
 * fragment_loadingscene_host_fragment.
 */
package com.torronex.app.ui.registerscene.register

import android.os.Handler
import android.os.Looper
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.torronex.myhue.R

class NavigateToLoginAction(private val fragment: VerifyEmailFragment) : () -> Unit {
    override fun invoke() {
        Handler(Looper.getMainLooper()).post {
            VerifyEmailFragment.hideProgress(fragment)
            val navController: NavController = Navigation.findNavController(fragment.requireActivity(), R.id.fragment_loadingscene_host_fragment)
            navController.navigate(R.id.action_registerscene_register_VerifyEmail_to_registerscene_login_LoginFragment)
        }
    }
}
