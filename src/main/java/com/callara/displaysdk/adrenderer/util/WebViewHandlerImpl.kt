package com.callara.displaysdk.adrenderer.util

import android.content.Context
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.annotation.MainThread

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Wrapper for [android.webkit.WebView] specialized for ad rendering.
 *
 * @property webView The [android.webkit.WebView] managed by this class.
 */
@MainThread
class WebViewHandlerImpl internal constructor(
    context: Context,
    /** A handler to intercept and optionally override URL loading.
     *
     * @property urlLoadingInterceptor If provided, the function is invoked before URL load. If it
     * returns `true`, the URL will not be loaded.
     */
    private val urlLoadingInterceptor: ((String) -> Boolean)? = null,

    /**
     * The [AdWebViewController] instance used to manage the web view.
     *
     * @property webViewWrapper The [AdWebViewController] instance that wraps the native Android WebView.
     */
    private val webViewWrapper: AdWebViewController = WebViewWrapper(context),
) : AdWebContent {
    /** The [android.webkit.WebView] instance managed by this class. */
    private val webView: View = webViewWrapper.getView()

    /** Default base URL for the web view. */
    private val defaultWebViewBaseUrl: String = "https://mobile.adhost.example/"

    /** Internal channel used to wait for async operations. */
    private val rendezVousChannel = Channel<Exception?>(Channel.RENDEZVOUS)

    /** Stores the most recently loaded URL. */
    private var lastLoadedUrl: String? = null

    init {
        /* Internal WebView client to handle page lifecycle events. */
        webViewWrapper.setWebViewClient(object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                CoroutineScope(Dispatchers.Default).launch {
                    try {
                        // Send suspends until a loader receives. Once the channel is closed after
                        // a load, send throws and the catch drops the result.
                        rendezVousChannel.send(null)
                    } catch (e: Exception) {
                        // do nothing
                    }
                }
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                // Only failures of the URL being loaded count. Errors for subresources such as
                // images or scripts fall through and do not fail the load.
                if (lastLoadedUrl != null && lastLoadedUrl == request?.url.toString()) {
                    handleError(error?.description?.toString() ?: "unknown error")
                }
            }

            override fun onReceivedHttpError(
                view: WebView?,
                request: WebResourceRequest?,
                errorResponse: WebResourceResponse?
            ) {
                super.onReceivedHttpError(view, request, errorResponse)
                if (lastLoadedUrl != null && lastLoadedUrl == request?.url.toString()) {
                    handleError(errorResponse?.reasonPhrase ?: "unknown error")
                }
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean = request?.let {
                // Returning true cancels the navigation. With no filter or no request, the WebView
                // loads the URL itself.
                getUrlFilter()?.invoke(it.url.toString())
            } ?: false
        })
    }

    /** Helper to convey errors into the coroutine channel. */
    private fun handleError(message: String) {
        // This runs in a fresh coroutine so the WebView callback never blocks on the rendezvous
        // send. If onPageFinished also fires, whichever value reaches the receiver first decides
        // the load.
        CoroutineScope(Dispatchers.Default).launch {
            try {
                rendezVousChannel.send(Exception(message))
            } catch (e: Exception) {
                // Do nothing
            }
        }
    }

    override fun getView(): View {
        return webView
    }

    override fun getUrlFilter(): ((String) -> Boolean)? {
        return urlLoadingInterceptor
    }

    override fun getUrl(): String {
        return defaultWebViewBaseUrl
    }

    override suspend fun evaluateScript(script: String): String {
        val resultChannel = Channel<String>(Channel.RENDEZVOUS)
        // WebView calls must run on the main thread. The result is handed off on Default so the
        // callback returns at once.
        CoroutineScope(Dispatchers.Main).launch {
            webViewWrapper.evaluateJavascript(script) { result ->
                CoroutineScope(Dispatchers.Default).launch {
                    resultChannel.send(result)
                }
            }
        }
        // Suspends until the WebView callback delivers the script result.
        return resultChannel.receive()
    }

    /**
     * Loads a given URL in the WebView.
     *
     * Suspends until the page finished loading and throws the reported error if loading failed.
     *
     * @param url URL to load.
     */
    override suspend fun loadUrl(url: String) {
        withContext(Dispatchers.Main) {
            // Set before loading so the error callbacks can match this URL; for loadData the base
            // URL is the one matched.
            lastLoadedUrl = url
            webViewWrapper.loadUrl(url)
        }
        try {
            // A null value means the page finished; an Exception means loading failed.
            rendezVousChannel.receive()?.let {
                throw it
            }
        } finally {
            // The channel is closed on success and on failure, so any later send throws and is
            // ignored.
            rendezVousChannel.close()
        }
    }

    /**
     * Loads raw HTML content into the WebView using the given base URL.
     *
     * @param baseUrl base  URL .
     * @param content Raw content string to load.
     */
    override suspend fun loadDataWithBaseUrl(baseUrl: String, content: String) {
        withContext(Dispatchers.Main) {
            lastLoadedUrl = baseUrl
            webViewWrapper.loadData(baseUrl, content, "text/html", "UTF-8", null)
        }
        try {
            rendezVousChannel.receive()?.let {
                throw it
            }
        } finally {
            rendezVousChannel.close()
        }
    }

    /**
     * Call when the WebView is no longer needed.
     */
    override fun onDestroy() {
        webViewWrapper.onDestroy()
    }
}
