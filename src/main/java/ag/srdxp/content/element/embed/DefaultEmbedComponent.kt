package ag.srdxp.content.element.embed

import android.annotation.SuppressLint
import android.webkit.WebView
import ag.srdxp.domain.content.embed.DefaultEmbedContent
import ag.srdxp.domain.content.embed.EmbedContent
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

/**
 * Shows the embed code (a social post, a video player, ...) in a web view with JavaScript, so its
 * script can build the embed.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun DefaultEmbedComponent(embedContent: EmbedContent) {
    val body = (embedContent as? DefaultEmbedContent)?.body ?: return
    AndroidView(
        modifier = Modifier.fillMaxWidth().wrapContentHeight(),
        factory = { context ->
            WebView(context).apply {
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
            }
        },
        update = { it.loadDataWithBaseURL("https://localhost/", body, "text/html", "utf-8", null) }
    )
}
