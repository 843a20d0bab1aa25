/*
 * Shows a settings page that embeds a web page in a WebView and offers a button that opens the
 * site in an external app. bindData configures and loads the WebView, and setupListeners wires the
 * button. onResume reapplies the locale each time the fragment returns to the foreground. The
 * viewCache map is emptied when the view is destroyed.
 */
package com.torronex.app.ui.settingscene.resource

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import app.base2.BaseFragment
import app.viewmodel.base.GarveMexProgressViewModel
import com.torronex.myhue.R
import com.rilixtech.materialfancybutton.MaterialFancyButton
import app.mesh.AppUtils
import app.mesh.LocaleUpdater

class ResourceFragment : BaseFragment<GarveMexProgressViewModel>() {

    val viewCache: MutableMap<Int, View> = mutableMapOf()

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View =
        inflater.inflate(R.layout.fragment_settingscene_resource, container, false)

    override fun onResume() {
        super.onResume()
        // The locale is reapplied on every resume, and the call goes through AppUtils.runSafely
        // instead of being made directly.
        val action: () -> Unit = { LocaleUpdater.applyLocale() }
        AppUtils.runSafely(action)
    }


    override fun setupViews() {}

    override fun setupObservers() {}

    override fun setupListeners() {
        val button = rootView.findViewById<MaterialFancyButton>(R.id.websiteButton)
        button.setOnClickListener { openWebsite(it) }
    }

    override fun bindData() {
        setupWebView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun clearViewCache() {
        viewCache.clear()
    }

    private fun setupWebView() {
        val web = rootView.findViewById<WebView>(R.id.webView)
        web.apply {
            settings.apply {
                javaScriptEnabled = true
                loadWithOverviewMode = true
                useWideViewPort = true
                pluginState = WebSettings.PluginState.ON
            }
            // Returning false lets the WebView load every clicked link itself instead of handing
            // it to another app.
            webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    return false
                }
            }
        }
        val url = " https://portal.example/cong-nghe/dang-phat-trien/"
        web.loadUrl(url)
    }

    private fun openWebsite(view: View) {
        // Unlike the embedded page, this hands the site's root address to whatever app handles
        // ACTION_VIEW.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://portal.example/")))
    }

    override fun getViewModelClass(): Class<GarveMexProgressViewModel> =
        GarveMexProgressViewModel::class.java
}
