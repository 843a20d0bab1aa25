/*
 * Shows an embedded web page in the main scene's info tab. bindData is the only hook that does any
 * work: it finds the WebView in rootView, configures it and starts loading a fixed address. Views,
 * listeners and observers are left empty.
 */
package com.torronex.app.ui.mainscene.info

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import app.base2.BaseFragment
import app.core.ViewIds
import app.screens.ShowGuideScreen
import com.torronex.myhue.R

class InfoFragment : BaseFragment<ShowGuideScreen>() {

    override fun getViewModelClass() = ShowGuideScreen::class.java

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.fragment_mainscene_info, container, false)
    }

    override fun setupViews() = Unit

    override fun setupListeners() = Unit

    override fun bindData() {
        loadWebPage()
    }

    override fun setupObservers() = Unit

    /**
     * JavaScript is switched on, and overview mode with a wide viewport fits the page to the
     * view's width. The client is attached before loadUrl, so the first navigation already goes
     * through it.
     */
    private fun loadWebPage() {
        val webView = rootView.findViewById<WebView>(ViewIds.webView)
        webView.settings.javaScriptEnabled = true
        webView.settings.loadWithOverviewMode = true
        webView.settings.useWideViewPort = true
        webView.settings.pluginState = WebSettings.PluginState.ON
        webView.webViewClient = InfoWebViewClient()
        webView.loadUrl("https://news.example/cong-nghe/dang-phat-trien/")
    }

    // Keeps every link inside the embedded WebView
    private class InfoWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            return false
        }
    }
}
