/*
 * Supplies the default gallery renderer, which passes the content straight to
 * DefaultImageGalleryComponent.
 */
package ag.srdxp.content.element.imagegallery.defaultimpl

import ag.srdxp.content.element.imagegallery.SRDxpImageGalleryContentComposition
import ag.srdxp.content.element.imagegallery.component.DefaultImageGalleryComponent
import ag.srdxp.domain.content.ContentInteractions
import ag.srdxp.domain.content.imagegallery.ImageGalleryContent
import androidx.compose.runtime.Composable

/**
 * 画像実装クラスのデフォルト実装
 */
class DefaultImageGalleryComposition : SRDxpImageGalleryContentComposition {

    @Composable
    override fun ImageGalleryComponent(
        content: ImageGalleryContent,
        interactions: ContentInteractions
    ) {
        // All gallery layout and drawing happen inside DefaultImageGalleryComponent, not in this
        // class.
        DefaultImageGalleryComponent(content = content)
    }
}
