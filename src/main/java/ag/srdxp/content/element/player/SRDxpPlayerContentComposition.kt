/*
 * Lets callers swap how player content is drawn: a composition local carries an
 * SRDxpPlayerContentComposition, and composables that read it call its PlayerComponent.
 */
package ag.srdxp.content.element.player

import ag.srdxp.domain.content.player.PlayerContent
import ag.srdxp.domain.content.ContentInteractions
import androidx.compose.runtime.Composable

import ag.srdxp.content.element.player.defaultimpl.DefaultPlayerComposition
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

val LocalDxpPlayerContentComposition: ProvidableCompositionLocal<SRDxpPlayerContentComposition> =
    compositionLocalOf<SRDxpPlayerContentComposition> {
        // Used only when no provider above the reader supplies a value; with compositionLocalOf,
        // readers recompose when a provided value changes.
        DefaultPlayerComposition()
    }

interface SRDxpPlayerContentComposition {
    @Composable
    fun PlayerComponent(content: PlayerContent, interactions: ContentInteractions)
}
