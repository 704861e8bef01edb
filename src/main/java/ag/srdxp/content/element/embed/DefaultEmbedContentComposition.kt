/*
 * Default embed composition: renders the content through DefaultEmbedComponent and passes on none
 * of the interactions, so the embed gets no action callback.
 */
package ag.srdxp.content.element.embed

import ag.srdxp.domain.content.ContentInteractions
import ag.srdxp.domain.content.embed.EmbedContent

import androidx.compose.runtime.Composable

class DefaultEmbedContentComposition : SRDxpEmbedContentComposition {
    @Composable
    override fun EmbedComponent(
        content: EmbedContent,
        interactions: ContentInteractions
    ) {
        DefaultEmbedComponent(embedContent = content)
    }
}
