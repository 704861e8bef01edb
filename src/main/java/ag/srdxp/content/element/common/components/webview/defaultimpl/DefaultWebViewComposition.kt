/*
 * Supplies the default web view for the SRDxpWebViewComposition contract by handing every argument
 * to DefaultWebViewComponent.
 */
package ag.srdxp.content.element.common.components.webview.defaultimpl

import ag.srdxp.content.element.common.components.webview.DefaultWebViewComponent
import ag.srdxp.content.element.common.components.webview.SRDxpWebViewComposition
import ag.srdxp.domain.content.ContentInteractions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

open class DefaultWebViewComposition : SRDxpWebViewComposition {

    @Composable
    override fun WebViewComponent(
        modifier: Modifier,
        url: String,
        enabled: Boolean,
        isLoading: (Boolean) -> Unit,
        contentInteractions: ContentInteractions
    ) {
        // Arguments pass through in the same order, so isLoading and contentInteractions reach the
        // component unchanged; since the class is open, a subclass may override this.
        DefaultWebViewComponent(modifier, url, enabled, isLoading, contentInteractions)
    }
}
