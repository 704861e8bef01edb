/*
 * Draws an image content as a full-size, clickable box that holds a remote image cropped to fill
 * it. Only DefaultImageContent is drawn: for any other ImageContent subtype the as? cast yields
 * null, and nothing is emitted at all. A tap hands the content's action to
 * ContentInteractions.onActionPerformed.
 */
package ag.srdxp.content.element.image.defaultimpl

import ag.srdxp.content.element.common.components.RemoteImageWithFallback
import ag.srdxp.content.element.image.SRDxpImageContentComposition
import ag.srdxp.domain.content.ContentInteractions
import ag.srdxp.domain.content.image.DefaultImageContent
import ag.srdxp.domain.content.image.ImageContent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale

/**
 * 画像実装クラスのデフォルト実装
 */
class DefaultImageComposition : SRDxpImageContentComposition {

    @Composable
    override fun ImageComponent(
        content: ImageContent,
        interactions: ContentInteractions
    ) {
        (content as? DefaultImageContent)?.let { imageContent ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clickable {
                        // When action is null, the box still takes the click but no callback
                        // fires.
                        imageContent.action?.let { interactions.onActionPerformed(it) }
                    },
                contentAlignment = Alignment.TopStart
            ) {
                // Crop scales the image evenly until it covers the whole box and clips what
                // overflows. The content description is the same fixed string for every image.
                RemoteImageWithFallback(
                    modifier = Modifier.fillMaxSize(),
                    image = imageContent.image,
                    contentDescription = "ImageComponent",
                    contentScale = ContentScale.Crop
                )
            }
        }
    }
}
