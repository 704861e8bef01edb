/*
 * Declares the image-gallery renderer contract and the composition local that supplies it. The
 * local falls back to DefaultImageGalleryComposition when no provider exists above the caller.
 */
package ag.srdxp.content.element.imagegallery

import ag.srdxp.domain.content.imagegallery.ImageGalleryContent
import ag.srdxp.domain.content.ContentInteractions
import androidx.compose.runtime.Composable

import ag.srdxp.content.element.imagegallery.defaultimpl.DefaultImageGalleryComposition
import androidx.compose.runtime.compositionLocalOf

/**
 * Provides the image gallery content composition; falls back to [DefaultImageGalleryComposition].
 */
val LocalDxpImageGalleryContentComposition =
    compositionLocalOf<SRDxpImageGalleryContentComposition> { DefaultImageGalleryComposition() }

interface SRDxpImageGalleryContentComposition {
    /**
     * Implementations receive both the gallery content and the interaction callbacks.
     */
    @Composable
    fun ImageGalleryComponent(content: ImageGalleryContent, interactions: ContentInteractions)
}
