/*
 * Shows a page URL in a Compose web view with JavaScript and DOM storage turned on, and reports
 * loading through isLoading: true when a page starts and false when it finishes. HTTP auth
 * challenges are answered with the endpoint credentials from the composition local. Link taps made
 * by the user go to interactions. reloadWebView works as a handshake: the caller raises it, and
 * the effect at the end reloads through the navigator and lowers it again.
 */
package ag.obraria.android.livescore.ui.dxp

import ag.srdxp.content.appearance.theme.SRDxpContentUiCompositionLocals
import ag.srdxp.content.element.webView.AccompanistWebViewClient
import ag.srdxp.content.element.webView.WebView
import ag.srdxp.content.element.webView.rememberWebViewNavigator
import ag.srdxp.content.element.webView.rememberWebViewState
import ag.srdxp.domain.content.ContentInteractions

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.HttpAuthHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import kotlinx.coroutines.flow.MutableStateFlow

@SuppressLint("SetJavaScriptEnabled")
@Composable
fun DxpPageWebViewComponent(
    modifier: Modifier = Modifier,
    url: String,
    isLoading: (Boolean) -> Unit,
    interactions: ContentInteractions,
    reloadWebView: MutableStateFlow<Boolean>,
){
    // Collecting the flag as state makes its value the key of the LaunchedEffect below, so each
    // change relaunches that effect.
    val isReloadWebView = reloadWebView.collectAsState()
    val webViewNavigator = rememberWebViewNavigator()

    val state = rememberWebViewState(url = url)
    // This is null when no endpoint credentials are provided, and auth requests then fall back to
    // the default handling.
    val credentials = SRDxpContentUiCompositionLocals.LocalSRDxpEndpointCredentials.current
    WebView(
        state = state,
        modifier = modifier,
        true,
        navigator = webViewNavigator,
        onCreated = {
            it.settings.javaScriptEnabled = true
            it.settings.domStorageEnabled = true
        },
        client = remember {
            // remember has no keys, so the client is built once and keeps the credentials, url,
            // isLoading and interactions captured in the first composition.
            object : AccompanistWebViewClient() {
                override fun onReceivedHttpAuthRequest(
                    view: WebView?,
                    handler: HttpAuthHandler?,
                    host: String?,
                    realm: String?
                ) {
                    // With credentials and a handler, the stored user and password are answered
                    // only to the host of the page URL. Otherwise the default handling applies.
                    if(credentials != null && handler != null
                        && host != null && host.equals(Uri.parse(url).host, ignoreCase = true)){
                        handler.proceed(credentials.user, credentials.psw)
                    } else{
                        super.onReceivedHttpAuthRequest(view, handler, host, realm)
                    }
                }

                override fun onPageFinished(view: WebView, url: String?) {
                    isLoading(false)
                }

                override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                    isLoading(true)

                }
                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
                ): Boolean {
                    // Share links are handed to the share handler, other clicked links load in the web view
                    if (request?.hasGesture() == true) {
                        // This shadows the url parameter, so the checks below test the tapped
                        // link, and contains matches these prefixes anywhere in it.
                        val url = request.url.toString()
                        return if (url.contains("https://api.whatsapp.com")
                            || url.contains("https://www.facebook.com/sharer/sharer")
                            || url.contains("mailto:?body=")
                            || url.contains("https://www.instagram.com")
                        ) {
                            // Returning true stops the web view from loading the share link
                            // itself.
                            interactions.shareInWebViewClicked(url)
                            true
                        } else {
                            interactions.onWebViewLinkClicked(url)
                            // Returning false lets the web view still navigate to the link after
                            // interactions is told.
                            false
                        }
                    } else {
                        // Loads without a user gesture, such as redirects, go ahead without
                        // notifying interactions.
                        return false
                    }
                }
            }
        },
    )

    // When the caller sets true, the effect reloads and writes false, which relaunches it once
    // more with nothing to do.
    LaunchedEffect(isReloadWebView.value){
        if(reloadWebView.value){
            webViewNavigator.reload()
            reloadWebView.value = false
        }
    }
}
