/*
 * Lets callers swap how sponsor content is drawn: an interface with one composable that renders
 * SponsorContent with its ContentInteractions, and a composition local that hands out the current
 * implementation.
 */
package ag.srdxp.content.element.sponsor

import ag.srdxp.domain.content.sponsor.SponsorContent
import ag.srdxp.domain.content.ContentInteractions
import androidx.compose.runtime.Composable

import ag.srdxp.content.element.sponsor.defaultimpl.DefaultSponsorComposition
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

public val LocalDxpSponsorContentComposition: ProvidableCompositionLocal<SRDxpSponsorContentComposition> =
    compositionLocalOf {
        // Used whenever the local is read with no provider above it in the tree.
        DefaultSponsorComposition()
    }

interface SRDxpSponsorContentComposition {
    @Composable
    fun SponsorComponent(content: SponsorContent, interactions: ContentInteractions)
}
