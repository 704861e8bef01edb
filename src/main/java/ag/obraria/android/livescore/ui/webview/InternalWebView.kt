/*
 * Shows a URL in an embedded Android WebView inside Compose, with a white loading overlay, back
 * and forward arrows, and system back routed into the page history. Five remembered state holders
 * tie it together: the WebView client writes the loading and navigation flags, the composable
 * reads them to show the overlay, enable the arrows and gate back handling, and the update
 * callback stores the created WebView so handlers and the startUrl effect can drive it. When
 * startUrl changes on an existing view, the effect clears history and reloads.
 */
package ag.obraria.android.livescore.ui.webview

import android.annotation.SuppressLint
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.zIndex
import ag.obraria.android.livescore.ui.LoadingScreen
import ag.obraria.android.livescore.ui.NoDataScreen

@SuppressLint("SetJavaScriptEnabled")
@Composable
fun InternalWebView(startUrl: String) {
    // Filled by the AndroidView update callback and null until the view exists, so every use goes
    // through a safe call.
    val webView = remember { mutableStateOf<WebView?>(null) }
    val canGoBack = remember { mutableStateOf(false) }
    val canGoForward = remember { mutableStateOf(false) }
    val loading = remember { mutableStateOf(true) }
    // Set only by the startUrl effect after it reloads, and cleared by the client on the first
    // history update whose URL differs from the start URL; while true, the client leaves the
    // navigation flags untouched.
    val pageReady = remember { mutableStateOf(false) }

    // While disabled, system back is left to the enclosing screen instead of the page history.
    BackHandler(enabled = canGoBack.value) {
        webView.value?.goBack()
    }

    // On first composition the view is still null, so nothing runs here and the factory does the
    // initial load; this only reloads an existing view that has a non-empty URL different from the
    // new startUrl.
    LaunchedEffect(startUrl) {
        webView.value.let {
            if (!it?.url.isNullOrEmpty()
                && webView.value?.url != startUrl) {
                    loading.value = true
                    webView.value?.clearHistory()
                canGoBack.value = false
                canGoForward.value = false
                webView.value?.loadUrl(startUrl)
                pageReady.value = true
            }
        }
    }

    // An empty URL shows the empty state, and no WebView is created.
    if (startUrl.isEmpty()) {
        NoDataScreen()
    } else {
        Box(
            modifier = Modifier
                .fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            Scaffold (
                modifier = Modifier.fillMaxSize()
            ) { padding ->
                // the scaffold padding is deliberately not applied to the web view
                padding.toString()
                AndroidView(modifier = Modifier.fillMaxSize(), factory = { context ->
                    WebView(context).apply {
                        settings.javaScriptEnabled = true
                        settings.domStorageEnabled = true
                        webChromeClient = WebChromeClient()
                        webViewClient = object : WebViewClient() {
                            // Compares against the startUrl captured when the factory ran.
                            // Example: after the effect reloads and sets pageReady, the start
                            // page's own update changes nothing; the next differing URL clears
                            // history, resets both flags and drops pageReady, so the second check
                            // then copies the view's real back and forward state.
                            override fun doUpdateVisitedHistory(
                                view: WebView,
                                url: String?,
                                isReload: Boolean
                            ) {
                                super.doUpdateVisitedHistory(view, url, isReload)
                                if (url != startUrl && pageReady.value) {
                                    view.clearHistory()
                                    canGoBack.value = false
                                    canGoForward.value = false
                                    pageReady.value = false
                                }
                                if (!pageReady.value) {
                                    canGoBack.value = view.canGoBack()
                                    canGoForward.value = view.canGoForward()
                                }
                            }

                            override fun onPageFinished(view: WebView?, url: String?) {
                                super.onPageFinished(view, url)
                                // Hides the overlay and reveals the arrows; only the startUrl
                                // effect sets loading back to true.
                                loading.value = false
                            }
                        }
                        // Initial load for a newly created view; later URL changes go through the
                        // effect.
                        loadUrl(startUrl)
                    }
                }, update = {
                    webView.value = it
                })
            }
            // Drawn after the Scaffold in the same Box, so this white layer covers the web view
            // until a page finishes.
            if (loading.value) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.White)) {
                    LoadingScreen()
                }
            }
            if (!loading.value) {
                // Aligned to the Box's top-end corner, then moved 70dp above it and raised to
                // zIndex 101 so it draws over sibling content.
                Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start,
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(end = 5.dp)
                        .wrapContentWidth()
                        .wrapContentHeight()
                        .offset(y = (-70).dp)
                        .zIndex(101f))
                {
                    IconButton(onClick = { webView.value?.goBack() },
                        enabled = canGoBack.value,
                        colors = IconButtonDefaults.outlinedIconButtonColors(contentColor = Color.White),
                        content = { Icon(imageVector = Icons.Filled.KeyboardArrowLeft, contentDescription = null) }
                    )
                    Spacer(modifier = Modifier.width(10.dp))
                    IconButton(onClick = { webView.value?.goForward() },
                        enabled = canGoForward.value,
                        colors = IconButtonDefaults.outlinedIconButtonColors(contentColor = Color.White),
                        content = { Icon(imageVector = Icons.Filled.KeyboardArrowRight, contentDescription = null) }
                    )
                }
            }
        }
    }
}
