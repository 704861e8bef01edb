/*
 * Declares the replaceable embed renderer and the composition local that supplies it. Readers get
 * DefaultEmbedContentComposition unless a provider higher in the tree sets another one.
 */
package ag.srdxp.content.element.embed

import ag.srdxp.domain.content.ContentInteractions
import ag.srdxp.domain.content.embed.EmbedContent

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

/**
 * With compositionLocalOf, readers recompose when a provider changes the implementation.
 */
val LocalDxpEmbedContentComposition: ProvidableCompositionLocal<SRDxpEmbedContentComposition> =
    compositionLocalOf { DefaultEmbedContentComposition() }

interface SRDxpEmbedContentComposition {
    @Composable
    fun EmbedComponent(
        content: EmbedContent,
        interactions: ContentInteractions
    )
}
