package ag.srdxp.content.element.imagegallery

import ag.srdxp.content.element.imagegallery.defaultimpl.DefaultImageGalleryComposition
import androidx.compose.runtime.compositionLocalOf

/**
 * Provides the image gallery content composition; falls back to [DefaultImageGalleryComposition].
 */
val LocalDxpImageGalleryContentComposition =
    compositionLocalOf<SRDxpImageGalleryContentComposition> { DefaultImageGalleryComposition() }
