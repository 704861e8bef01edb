package ag.srdxp.content.element.player

import ag.srdxp.content.element.player.defaultimpl.DefaultPlayerComposition
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

/**
 * Falls back to a new DefaultPlayerComposition when no provider above sets one.
 */
val LocalDxpPlayerContentComposition: ProvidableCompositionLocal<SRDxpPlayerContentComposition> =
    compositionLocalOf<SRDxpPlayerContentComposition> {
        DefaultPlayerComposition()
    }
