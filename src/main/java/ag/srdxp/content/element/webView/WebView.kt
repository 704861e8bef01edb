/*
 * Hosts an Android WebView in Compose and keeps it in step with two holders. WebViewState carries
 * the content to load along with progress, title, icon and errors; WebViewNavigator sends back,
 * forward, reload and stop commands. The two client subclasses write page events into the state
 * and history flags into the navigator. Once the created view is stored in the state, the
 * composable loads each new content value and collects navigator commands.
 */
package ag.srdxp.content.element.webView

import android.graphics.Bitmap
import android.view.ViewGroup.LayoutParams
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.viewinterop.AndroidView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

/**
 * A wrapper around the Android WebView (a fork of the Accompanist WebView): loads what [state]
 * holds, follows the [navigator] and, with [captureBackPresses], turns back presses into web
 * history steps while the page can go back.
 */
@Composable
fun WebView(
    state: WebViewState,
    modifier: Modifier = Modifier,
    captureBackPresses: Boolean = true,
    navigator: WebViewNavigator = rememberWebViewNavigator(),
    onCreated: (WebView) -> Unit = {},
    onDispose: (WebView) -> Unit = {},
    client: AccompanistWebViewClient = remember { AccompanistWebViewClient() },
    chromeClient: AccompanistWebChromeClient = remember { AccompanistWebChromeClient() },
    factory: ((android.content.Context) -> WebView)? = null,
) {
    BoxWithConstraints(modifier) {
        // A fixed size is used where the constraints are bounded, else the content decides.
        val width = if (constraints.hasFixedWidth) LayoutParams.MATCH_PARENT else LayoutParams.WRAP_CONTENT
        val height = if (constraints.hasFixedHeight) LayoutParams.MATCH_PARENT else LayoutParams.WRAP_CONTENT
        // Null until the factory below stores the created view in the state; the effects in the
        // let block start only on a composition that reads a non-null view.
        val webView = state.webView

        // Enabled only while capturing is on and the navigator reports back history. canGoBack is
        // snapshot state that the client updates, so the handler follows history changes.
        BackHandler(captureBackPresses && navigator.canGoBack) {
            webView?.goBack()
        }

        webView?.let { wv ->
            LaunchedEffect(wv, navigator) {
                with(navigator) { wv.handleNavigationEvents() }
            }
            LaunchedEffect(wv, state) {
                // snapshotFlow emits the current content at the start, and afterwards only values
                // that differ by equals. So the equal Url that rememberWebViewState assigns on
                // each composition loads nothing again.
                snapshotFlow { state.content }.collect { content ->
                    when (content) {
                        is WebContent.Url -> wv.loadUrl(content.url, content.additionalHttpHeaders)
                        is WebContent.Data -> wv.loadDataWithBaseURL(
                            content.baseUrl, content.data, content.mimeType, content.encoding, content.historyUrl
                        )
                        is WebContent.NavigatorOnly -> Unit
                    }
                }
            }
        }

        // Assigned before AndroidView creates the view, so the lateinit properties are set before
        // any client callback reads them; reading one unset would throw
        // UninitializedPropertyAccessException.
        client.state = state
        client.navigator = navigator
        chromeClient.state = state

        // The factory runs once per view. It uses the caller's factory or a plain WebView, then
        // calls onCreated and sets the layout params, saved state and both clients, and finally
        // publishes the view into the state. onDispose runs when the view is released.
        AndroidView(
            factory = { context ->
                (factory?.invoke(context) ?: WebView(context)).apply {
                    onCreated(this)
                    // Taken from the composition that created the view; later changes to the
                    // constraints do not reach these params.
                    layoutParams = LayoutParams(width, height)
                    state.viewState?.let { restoreState(it) }
                    webChromeClient = chromeClient
                    webViewClient = client
                }.also { state.webView = it }
            },
            onRelease = { onDispose(it) }
        )
    }
}

/**
 * The web view client that keeps [WebViewState] and [WebViewNavigator] up to date. Subclasses
 * must call the super methods.
 */
open class AccompanistWebViewClient : WebViewClient() {
    open lateinit var state: WebViewState
        internal set
    open lateinit var navigator: WebViewNavigator
        internal set

    /**
     * Resets the per-page state: progress goes back to 0, earlier errors, title and icon are
     * cleared, and the starting URL is recorded.
     */
    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        state.loadingState = LoadingState.Loading(0.0f)
        state.errorsForCurrentRequest.clear()
        state.pageTitle = null
        state.pageIcon = null
        state.lastLoadedUrl = url
    }

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        state.loadingState = LoadingState.Finished
    }

    /**
     * Copies the view's history flags after each history update; canGoBack drives the BackHandler
     * above.
     */
    override fun doUpdateVisitedHistory(view: WebView, url: String?, isReload: Boolean) {
        super.doUpdateVisitedHistory(view, url, isReload)
        navigator.canGoBack = view.canGoBack()
        navigator.canGoForward = view.canGoForward()
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        // A null error is dropped, while a null request is kept in the stored error.
        if (error != null) state.errorsForCurrentRequest.add(WebViewError(request, error))
    }
}

/**
 * The chrome client that reports progress, title and icon into [WebViewState].
 */
open class AccompanistWebChromeClient : WebChromeClient() {
    open lateinit var state: WebViewState
        internal set

    override fun onReceivedTitle(view: WebView, title: String?) {
        super.onReceivedTitle(view, title)
        state.pageTitle = title
    }

    override fun onReceivedIcon(view: WebView, icon: Bitmap?) {
        super.onReceivedIcon(view, icon)
        state.pageIcon = icon
    }

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        // Progress that arrives after onPageFinished is ignored, so a late callback cannot turn
        // Finished back into Loading; the next onPageStarted resets to Loading(0).
        if (state.loadingState is LoadingState.Finished) return
        // Maps the 0 to 100 progress onto 0 to 1, so 45 becomes 0.45.
        state.loadingState = LoadingState.Loading(newProgress / 100.0f)
    }
}

/**
 * What the composable loads: a URL with extra headers, raw data through loadDataWithBaseURL, or
 * nothing, which leaves the view to navigator commands.
 */
sealed class WebContent {
    data class Url(val url: String, val additionalHttpHeaders: Map<String, String> = emptyMap()) : WebContent()
    data class Data(
        val data: String,
        val baseUrl: String? = null,
        val encoding: String = "utf-8",
        val mimeType: String? = null,
        val historyUrl: String? = null,
    ) : WebContent()
    data object NavigatorOnly : WebContent()

    /**
     * For Data the base URL is returned and may be null; NavigatorOnly throws
     * IllegalStateException.
     */
    fun getCurrentUrl(): String? = when (this) {
        is Url -> url
        is Data -> baseUrl
        is NavigatorOnly -> throw IllegalStateException("Unsupported")
    }
}

sealed class LoadingState {
    data object Initializing : LoadingState()
    data class Loading(val progress: Float) : LoadingState()
    data object Finished : LoadingState()
}

data class WebViewError(val request: WebResourceRequest?, val error: WebResourceError)

/**
 * Navigation commands sent to the web view.
 */
class WebViewNavigator(private val coroutineScope: CoroutineScope) {
    private sealed interface NavigationEvent {
        data object Back : NavigationEvent
        data object Forward : NavigationEvent
        data object Reload : NavigationEvent
        data object StopLoading : NavigationEvent
    }

    /**
     * With replay = 1, a collector that starts later, for example for a new web view, first
     * receives the most recent command, so a command sent before collection begins is still
     * delivered.
     */
    private val navigationEvents: MutableSharedFlow<NavigationEvent> = MutableSharedFlow(replay = 1)

    /**
     * Runs on the main thread, because WebView methods must be called there. collect never
     * completes, hence the Nothing return type.
     */
    internal suspend fun WebView.handleNavigationEvents(): Nothing = withContext(Dispatchers.Main) {
        navigationEvents.collect { event ->
            when (event) {
                is NavigationEvent.Back -> goBack()
                is NavigationEvent.Forward -> goForward()
                is NavigationEvent.Reload -> reload()
                is NavigationEvent.StopLoading -> stopLoading()
            }
        }
    }

    var canGoBack: Boolean by mutableStateOf(false)
        internal set
    var canGoForward: Boolean by mutableStateOf(false)
        internal set

    /**
     * Each command launches a coroutine in the navigator's scope to emit it, so callers never
     * suspend. Once that scope is cancelled, no further commands are sent.
     */
    fun navigateBack() { coroutineScope.launch { navigationEvents.emit(NavigationEvent.Back) } }
    fun navigateForward() { coroutineScope.launch { navigationEvents.emit(NavigationEvent.Forward) } }
    fun reload() { coroutineScope.launch { navigationEvents.emit(NavigationEvent.Reload) } }
    fun stopLoading() { coroutineScope.launch { navigationEvents.emit(NavigationEvent.StopLoading) } }
}

/**
 * Remembered per scope; the default scope belongs to the calling composition.
 */
@Composable
fun rememberWebViewNavigator(
    coroutineScope: CoroutineScope = rememberCoroutineScope()
): WebViewNavigator = remember(coroutineScope) { WebViewNavigator(coroutineScope) }

/**
 * The state is remembered without keys and kept for the life of the composition. Only its content
 * is overwritten on each composition, and equal data class values do not reload the page.
 */
@Composable
fun rememberWebViewState(
    url: String,
    additionalHttpHeaders: Map<String, String> = emptyMap()
): WebViewState =
    remember { WebViewState(WebContent.Url(url, additionalHttpHeaders)) }.apply {
        this.content = WebContent.Url(url, additionalHttpHeaders)
    }
