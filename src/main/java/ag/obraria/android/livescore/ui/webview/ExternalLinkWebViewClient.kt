/*
 * Routes page navigation: links under one video host open outside the app through the activity,
 * and all other links stay inside the WebView.
 */
package ag.obraria.android.livescore.ui.webview

import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient
import ag.obraria.android.livescore.ui.common.CompetitionThemeActivity

class ExternalLinkWebViewClient(val activity: CompetitionThemeActivity): WebViewClient() {
    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
        // Returning true cancels the WebView's own load, so the link opens only in the app that
        // handles the view intent.
        return if (url.startsWith("https://www.youtube.com/")) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            true
        } else {
            view?.loadUrl(url)
            false
        }
    }
}
