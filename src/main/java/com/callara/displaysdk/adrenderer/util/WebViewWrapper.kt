/*
 * Wraps one WebView behind AdWebViewController: the constructor applies the settings ads rely on,
 * and each other method forwards straight to that same view.
 */
package com.callara.displaysdk.adrenderer.util

import android.content.Context
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Internal SDK class, not intended to be used separately
 */
internal class WebViewWrapper(context: Context) : AdWebViewController {
    private val internalWebView = WebView(context)

    override fun getView(): View = internalWebView

    init {
        with(internalWebView.settings) {
            // Needed so that scripts passed to evaluateJavascript and scripts inside loaded markup
            // can run.
            javaScriptEnabled = true
            loadWithOverviewMode = true
            domStorageEnabled = true
            // Lets creative audio and video start playing without a user tap.
            mediaPlaybackRequiresUserGesture = false
        }
    }

    override fun setWebViewClient(webViewClient: WebViewClient) {
        internalWebView.webViewClient = webViewClient
    }

    override fun loadData(
        baseUrl: String?,
        htmlMarkup: String,
        mimeType: String?,
        encoding: String?,
        historyUrl: String?
    ) {
        internalWebView.loadDataWithBaseURL(
            baseUrl,
            htmlMarkup,
            mimeType,
            encoding,
            historyUrl
        )
    }

    override fun loadUrl(url: String) {
        internalWebView.loadUrl(url)
    }

    override fun evaluateJavascript(script: String, callback: ValueCallback<String>) {
        internalWebView.evaluateJavascript(script, callback)
    }

    override fun onDestroy() {
        // Releases the WebView; the wrapper should not be used after this, because every method
        // acts on this same destroyed view.
        internalWebView.destroy()
    }

}
