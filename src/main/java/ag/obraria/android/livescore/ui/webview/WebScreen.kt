/*
 * Shows a web page inside Compose. WebScreen creates a WebView, and the AndroidView factory passes
 * it through configureWebView. That call enables JavaScript, sets a chrome client, starts loading
 * the url and installs ExternalLinkWebViewClient, so later navigations follow that client's
 * routing.
 */
package ag.obraria.android.livescore.ui.webview

import android.content.Context
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import ag.obraria.android.livescore.ui.common.CompetitionThemeActivity
import ag.obraria.android.livescore.ui.common.Dimen

/**
 * Returns the same view it was given, so the result can serve directly as the AndroidView factory
 * result.
 */
private fun configureWebView(
    view: WebView,
    url: String,
    activity: CompetitionThemeActivity,
    context: Context
): WebView {
    with(view) {
        this.settings.javaScriptEnabled = true
        this.webChromeClient = WebChromeClient()
        this.loadUrl(url)
        this.webViewClient = ExternalLinkWebViewClient(activity)
    }
    return view
}

@Composable
fun WebScreen(url: String, context: CompetitionThemeActivity) {
    val view = WebView(context)

    Column(
        modifier = Modifier.fillMaxHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        AndroidView(
            factory = {
               configureWebView(view, url, context, it)
            },
            modifier = Modifier.offset(y = -Dimen.medium)
        )
    }
}
