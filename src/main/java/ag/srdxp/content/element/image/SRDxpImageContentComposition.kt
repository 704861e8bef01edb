/*
 * Declares the image renderer contract and the composition local that supplies it. Screens read
 * LocalDxpImageContentComposition.current and call ImageComponent, and a caller can swap the
 * renderer with CompositionLocalProvider.
 */
package ag.srdxp.content.element.image

import ag.srdxp.domain.content.image.ImageContent
import ag.srdxp.domain.content.ContentInteractions
import androidx.compose.runtime.Composable

import ag.srdxp.content.element.image.defaultimpl.DefaultImageComposition
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

/**
 * Provides the image content composition; falls back to [DefaultImageComposition].
 */
val LocalDxpImageContentComposition: ProvidableCompositionLocal<SRDxpImageContentComposition> =
    compositionLocalOf<SRDxpImageContentComposition> {
        // This factory runs only when no value has been provided above the reader. Otherwise
        // readers get a DefaultImageComposition.
        DefaultImageComposition()
    }

interface SRDxpImageContentComposition {
    /**
     * The method is composable, so every implementation must be called from within a composition.
     */
    @Composable
    fun ImageComponent(content: ImageContent, interactions: ContentInteractions)
}
