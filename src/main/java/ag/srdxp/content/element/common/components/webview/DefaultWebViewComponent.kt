/*
 * Shows a URL in a Compose WebView with JavaScript, DOM storage and a bridge named JSBridge. A
 * single remembered client reports page start and finish through isLoading. It answers HTTP auth
 * challenges with the stored endpoint credentials only when the challenge comes from the current
 * URL's host. It passes gesture-driven link requests to interactions instead of letting the view
 * navigate. With wrapWebViewContent set, the content height measured when a page finishes sets the
 * view's height.
 */
package ag.srdxp.content.element.common.components.webview

import ag.srdxp.content.DxpWebBridge
import ag.srdxp.content.appearance.theme.SRDxpContentUiCompositionLocals
import ag.srdxp.content.element.webView.AccompanistWebViewClient
import ag.srdxp.content.element.webView.WebView
import ag.srdxp.content.element.webView.rememberWebViewState
import ag.srdxp.domain.content.ContentInteractions

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.HttpAuthHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@SuppressLint("SetJavaScriptEnabled")
@Composable
fun DefaultWebViewComponent(
    modifier: Modifier = Modifier,
    url: String,
    wrapWebViewContent: Boolean,
    isLoading: (Boolean) -> Unit,
    interactions: ContentInteractions,
) {
    // Starts at 10 and is kept in saved state. It changes only in wrapped mode, when a finished
    // page reports a positive content height.
    val webViewHeight = rememberSaveable { mutableIntStateOf(10) }
    val state = rememberWebViewState(url = url)
    val credentials = SRDxpContentUiCompositionLocals.LocalSRDxpEndpointCredentials.current
    // The remembered client reads this, so auth checks use the latest url and not the one seen
    // when the client was created.
    val currentUrl = rememberUpdatedState(url)

    // Built once, so wrapWebViewContent, isLoading and interactions keep the values they had at
    // first composition, unlike url.
    val accompanistWebViewClient = remember {
        object : AccompanistWebViewClient() {
            override fun onPageFinished(view: WebView, url: String?) {
                if (wrapWebViewContent)
                    // A zero height is ignored, so the view keeps its previous height, for example
                    // 10 before any page has been measured.
                    view.contentHeight.takeIf { it > 0 }?.let {
                        webViewHeight.intValue = it
                    }
                isLoading(false)
            }

            override fun onPageStarted(
                view: WebView,
                url: String?,
                favicon: Bitmap?,
            ) {
                isLoading(true)
            }

            override fun onReceivedHttpAuthRequest(
                view: WebView?,
                handler: HttpAuthHandler?,
                host: String?,
                realm: String?,
            ) {
                val endpointHost = Uri.parse(currentUrl.value).host
                // Hosts that differ only in letter case still match. A missing host on either side
                // counts as no match.
                val isEndpointHost = host != null && endpointHost != null &&
                    host.equals(endpointHost, ignoreCase = true)
                // If there are no credentials or the host is not the endpoint host, the superclass
                // handles the challenge.
                credentials?.takeIf { isEndpointHost }?.let {
                    handler?.proceed(it.user, it.psw)
                } ?: run {
                    super.onReceivedHttpAuthRequest(view, handler, host, realm)
                }
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?,
            ): Boolean {
                // Redirects return before the gesture check, so they never reach
                // onWebViewLinkClicked.
                if (request?.isRedirect == true) {
                    return false
                }
                if (request?.hasGesture() == true) {
                    interactions.onWebViewLinkClicked(request.url.toString())
                }
                // Server redirects are followed; otherwise true, so the WebView never navigates by
                // itself; only gesture-driven requests reach onWebViewLinkClicked, others are dropped.
                return true
            }
        }
    }

    // In wrapped mode the measured content height is used directly as dp for a fixed height.
    // Otherwise the view fills both dimensions.
    val finalModifier = if (wrapWebViewContent) {
        modifier
            .fillMaxWidth()
            .height(webViewHeight.intValue.dp)
    } else {
        modifier
            .fillMaxWidth()
            .fillMaxHeight()
    }

    WebView(
        state = state,
        modifier = finalModifier,
        captureBackPresses = true,
        onCreated = { webView ->
            webView.apply {
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                // Exposes DxpWebBridge to page scripts as JSBridge. Page scripts can only use it
                // because JavaScript is enabled just above.
                addJavascriptInterface(DxpWebBridge(interactions), "JSBridge")
            }
        },
        client = accompanistWebViewClient,

        )

}
