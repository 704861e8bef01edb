/*
 * Fallback footer renderer that LocalDxpFooterContentComposition supplies when no other
 * implementation is provided. It forwards the content to DefaultFooterComponent.
 */
package ag.srdxp.content.element.footer.defaultimpl

import ag.srdxp.content.element.footer.SRDxpFooterContentComposition
import ag.srdxp.content.element.footer.component.DefaultFooterComponent
import ag.srdxp.domain.content.ContentInteractions
import ag.srdxp.domain.content.footer.FooterContent

import androidx.compose.runtime.Composable

class DefaultFooterContentComposition : SRDxpFooterContentComposition {
    @Composable
    override fun FooterComponent(
        content: FooterContent,
        interactions: ContentInteractions
    ) {
        // The component receives only the onActionPerformed callback from interactions, not the
        // whole object.
        DefaultFooterComponent(
            content = content,
            onActionPerformed = interactions.onActionPerformed,
        )
    }
}
