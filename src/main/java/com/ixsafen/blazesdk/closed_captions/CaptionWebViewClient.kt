/*
 * Page navigation stays inside the web view, and the controller's caption script is run once each
 * page finishes loading.
 */
package com.ixsafen.blazesdk.closed_captions

import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient

internal class CaptionWebViewClient(private val webView: ClosedCaptionsController) : WebViewClient() {

    override fun onLoadResource(view: WebView, url: String) {
        super.onLoadResource(view, url)
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
        return false
    }

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        // The script is read when the page finishes, so the current value is used. If it is null,
        // nothing runs.
        val script = webView.captionScript?:return
        // The callback is null, so the script's result is discarded.
        webView.evaluateJavascript(script, null)
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
    }
}
