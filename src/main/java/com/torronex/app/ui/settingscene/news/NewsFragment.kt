package com.torronex.app.ui.settingscene.news

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import app.base2.BaseFragment
import app.mesh.AppUtils
import app.mesh.LocaleUpdater
import com.torronex.myhue.R
import com.rilixtech.materialfancybutton.MaterialFancyButton
import scene.placeholder.PlaceholderViewModel

/**
 * Shows the news page inside a WebView; the button opens the site in an external app instead.
 */
class NewsFragment : BaseFragment<PlaceholderViewModel>() {
    override fun getViewModelClass(): Class<PlaceholderViewModel> {
        return PlaceholderViewModel::class.java
    }
    public override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = inflater.inflate(R.layout.fragment_settingscene_news, container, false)
        return view
    }

    override fun setupViews() {
    }

    override fun setupObservers() {
    }

    override fun setupListeners() {
        // ACTION_VIEW hands the URI to whichever app handles web links; startActivity throws
        // ActivityNotFoundException if none is installed.
        rootView.findViewById<MaterialFancyButton>(R.id.websiteButton)
            .setOnClickListener(View.OnClickListener { v: View? ->
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://huepress.vn/")
                    )
                )
            })
    }

    override fun bindData() {
        setupWebView()
    }

    /**
     * Settings and the client are applied before loadUrl so the first page load already uses them.
     */
    private fun setupWebView() {
        val webView = rootView.findViewById<WebView>(R.id.newsWebView)

        val webSettings = webView.settings
        webSettings.setJavaScriptEnabled(true) // Enable JavaScript if needed
        webSettings.setLoadWithOverviewMode(true) // Load the page fully to fit the screen
        webSettings.setUseWideViewPort(true) // Enable wide viewport for better display
        webSettings.setPluginState(WebSettings.PluginState.ON) // Enable plugins
        // Without a custom client, a plain WebView passes link taps to an external browser.
        webView.setWebViewClient(NewsWebViewClient()) // Set custom WebViewClient
        webView.loadUrl("https://huepress.vn/tin-tuc/") // Load the URL
    }

    // Custom WebViewClient to handle navigation within the WebView
    private class NewsWebViewClient : WebViewClient() {
        /**
         * Returning false for every URL also keeps links to other sites inside this WebView.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: kotlin.String): Boolean {
            // Load all URLs within the WebView
            return false // Return false to load the URL in the WebView, not in an external browser
        }
    }

    override fun onResume() {
        super.onResume()
        AppUtils.runSafely {
            LocaleUpdater.applyLocale()
        }
    }
}
