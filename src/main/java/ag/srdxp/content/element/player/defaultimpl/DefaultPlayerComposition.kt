/*
 * Provides the fallback player rendering for LocalDxpPlayerContentComposition, which draws
 * DefaultPlayerContent as a PlayerTeaser tied to the interactions' action callback.
 */
package ag.srdxp.content.element.player.defaultimpl

import ag.srdxp.content.element.player.SRDxpPlayerContentComposition
import ag.srdxp.content.element.player.component.PlayerTeaser
import ag.srdxp.domain.content.ContentInteractions
import ag.srdxp.domain.content.player.DefaultPlayerContent
import ag.srdxp.domain.content.player.PlayerContent
import androidx.compose.runtime.Composable

class DefaultPlayerComposition : SRDxpPlayerContentComposition {
    @Composable
    override fun PlayerComponent(content: PlayerContent, interactions: ContentInteractions) {
        // Any other PlayerContent subtype renders nothing here.
        if (content is DefaultPlayerContent) {
            PlayerTeaser(content.image, content.action, interactions.onActionPerformed)
        }
    }
}
