/*
 * Builds a help screen with a website button, a support-call button and an embedded web manual.
 * onResume reapplies the app locale every time the screen returns to the foreground.
 * setupListeners wires both buttons to implicit intents. bindData configures the WebView and loads
 * the manual. Most of this setup runs inside AppUtils.runSafely blocks. HelpWebViewClient keeps
 * link navigation inside the WebView instead of handing it to an outside app.
 */
package com.torronex.app.ui.settingscene.gethelp

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import app.base2.BaseFragment
import com.torronex.myhue.R
import com.rilixtech.materialfancybutton.MaterialFancyButton
import app.mesh.AppUtils
import app.mesh.LocaleUpdater
import app.base4.EmptyBaseModel
import toast.showToast
import app.util.setOnSafeClickListener

class GetHelpFragment : BaseFragment<EmptyBaseModel>() {

    // Required VM methods
    override fun getViewModelClass(): Class<EmptyBaseModel> = EmptyBaseModel::class.java
    override fun onResume() {
        super.onResume()
        // This runs on every resume, not only on first creation, so a locale change made elsewhere
        // is picked up when the user comes back here.
        AppUtils.runSafely { LocaleUpdater.applyLocale() }
    }
    
    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.fragment_settingscene_gethelp, container, false)
    }
    override fun setupObservers() {}

    override fun setupListeners() {
        AppUtils.runSafely {
            with(rootView) {
                // Website button - open in browser
                findViewById<MaterialFancyButton>(R.id.websiteButton).setOnSafeClickListener {
                    // This is an implicit intent, so the system chooses whichever installed app
                    // handles web addresses.
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://vendor.example/"))
                    startActivity(intent)
                }
                
                // Support button - call support number
                findViewById<MaterialFancyButton>(R.id.supportButton).setOnSafeClickListener {
                    // ACTION_DIAL only opens the dialer with the number filled in and never places
                    // the call itself. A device with no dialer throws when starting it, and the
                    // catch shows a toast instead.
                    try {
                        val intent = Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", "+15555550100", null))
                        startActivity(intent)
                    } catch (e: Exception) {
                        val msg = getString(R.string.device_does_not_support_call)
                        showToast(msg, requireActivity())
                    }
                }
            }
        }
    }

    override fun setupViews() {}

    override fun bindData() {
        setupWebView()
    }

    private class HelpWebViewClient : WebViewClient() {
        /**
         * Returning false lets this WebView load the tapped address itself rather than letting the
         * system open it elsewhere.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // Allow WebView to handle all URLs
            return false
        }
    }

    private fun setupWebView() {
        AppUtils.runSafely {
            rootView.findViewById<WebView>(R.id.helpWebView).apply {
                settings.javaScriptEnabled = true
                // Used with useWideViewPort, this zooms out so that a page laid out wider than the
                // screen fits its width.
                settings.loadWithOverviewMode = true
                settings.useWideViewPort = true
                settings.pluginState = WebSettings.PluginState.ON

                // Without a client set, tapping a link would hand the address to an outside app;
                // this client keeps pages inside the help view.
                webViewClient = HelpWebViewClient()
                loadUrl("https://vendor.example/manual/")
            }
        }
    }
}
