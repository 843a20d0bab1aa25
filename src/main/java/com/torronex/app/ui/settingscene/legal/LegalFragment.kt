/*
 * Shows legal documents in one WebView, switched by three radio buttons for terms of use, privacy
 * policy and end of support. setupListeners registers checked-change handlers that load the
 * matching page only when a button becomes checked. bindData opens the terms page first and checks
 * its button. Each call to loadPage reapplies the same WebView settings and a fresh
 * LegalWebViewClient before loading the address. onResume reapplies the locale on every return to
 * the screen.
 */
package com.torronex.app.ui.settingscene.legal

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.RadioButton
import app.base2.BaseFragment
import com.torronex.myhue.R
import app.mesh.AppUtils
import app.mesh.LocaleUpdater
import app.pelmedex.AppPelmeDex

class LegalFragment : BaseFragment<AppPelmeDex>() {

    // Required VM methods
    override fun getViewModelClass(): Class<AppPelmeDex> = AppPelmeDex::class.java
    
    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.fragment_settingscene_legal, container, false)
    }

    override fun onResume() {
        super.onResume()
        AppUtils.runSafely { LocaleUpdater.applyLocale() }
    }

    override fun setupObservers() {}

    override fun setupListeners() {
        AppUtils.runSafely {
            with(rootView) {
                // Terms of Use
                findViewById<RadioButton>(R.id.termsButton).setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) loadPage("https://server.example/term-of-user")
                }

                // Privacy Policy
                findViewById<RadioButton>(R.id.privacyButton).setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) loadPage("https://server.example/privacy-policy")
                }

                // End of Support
                findViewById<RadioButton>(R.id.endOfSupportButton).setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) loadPage("https://server.example/end-of-support")
                }
            }
        }
    }

    override fun setupViews() {}

    override fun bindData() {
        AppUtils.runSafely {
            loadPage("https://server.example/term-of-user")
            // Checking termsButton makes the radio state match the page just loaded. If the
            // listener above is already attached and the button was unchecked, this also calls
            // loadPage again with the same address.
            rootView.findViewById<RadioButton>(R.id.termsButton).isChecked = true
        }
    }

    private fun loadPage(url: String) {
        AppUtils.runSafely {
            rootView.findViewById<WebView>(R.id.legalWebView).apply {
                settings.javaScriptEnabled = true
                settings.loadWithOverviewMode = true
                settings.useWideViewPort = true
                settings.pluginState = WebSettings.PluginState.ON

                // A new client is created on each load; it keeps followed links inside the legal
                // view.
                webViewClient = LegalWebViewClient()
                loadUrl(url)
            }
        }
    }

    private class LegalWebViewClient : WebViewClient() {
        /**
         * Returning false lets this WebView load the address itself instead of passing it to
         * another app.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // Allow WebView to handle all URLs
            return false
        }
    }
}
