/*
 * Contract for a composable that shows the page at a URL, given a layout flag, a Boolean callback
 * named isLoading and the content interactions.
 */
package ag.srdxp.content.element.common.components.webview

import ag.srdxp.domain.content.ContentInteractions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

interface SRDxpWebViewComposition {
    @Composable
    fun WebViewComponent(
        modifier: Modifier,
        url: String,
        wrapWebViewContent: Boolean,
        isLoading: (Boolean) -> Unit,
        interactions: ContentInteractions,
    )
}
