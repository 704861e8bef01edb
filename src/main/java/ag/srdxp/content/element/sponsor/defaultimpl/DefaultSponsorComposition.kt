/*
 * Provides the default sponsor rendering that the composition local falls back to, forwarding the
 * content to DefaultSponsorComponent.
 */
package ag.srdxp.content.element.sponsor.defaultimpl

import ag.srdxp.content.element.sponsor.SRDxpSponsorContentComposition
import ag.srdxp.content.element.sponsor.component.DefaultSponsorComponent
import ag.srdxp.domain.content.ContentInteractions
import ag.srdxp.domain.content.sponsor.SponsorContent
import androidx.compose.runtime.Composable

/**
 * Holds no state, so every instance behaves the same.
 */
public class DefaultSponsorComposition: SRDxpSponsorContentComposition {
    @Composable
    override fun SponsorComponent(content: SponsorContent, interactions: ContentInteractions) {
        // sponsor clicks are ignored
        DefaultSponsorComponent(content = content, onClick = { })
    }
}
