/*
 * Draws a video teaser as a black, full-width box. The box holds the remote image at a fixed 1.77
 * width-to-height ratio, with the platform play icon centered over it. Tapping anywhere in the box
 * forwards the given click action, if there is one, to the callback.
 */
package ag.srdxp.content.element.player.component

import ag.srdxp.content.element.common.components.RemoteImageWithFallback
import ag.srdxp.domain.common.Action
import ag.srdxp.domain.common.EmbedVideoClicked
import ag.srdxp.domain.common.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource

@Composable
fun PlayerTeaser(imageData: Image, clicked: EmbedVideoClicked?, onActionPerformed: (Action) -> Unit) {
    Box(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .background(Color.Black)
            .clickable {
                // With a null action the tap is still taken by clickable, but nothing is
                // forwarded.
                clicked?.let(onActionPerformed)
            }
    ) {
        // Height follows from width divided by 1.77, so a 360-wide box gets an image about 203
        // tall; Crop fills that area and trims any overflow.
        RemoteImageWithFallback(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1.77f),
            image = imageData,
            contentDescription = "PlayerTeaser",
            contentScale = ContentScale.Crop
        )

        // The name is written in full because the domain Image import takes the short name; this
        // is drawn after the image, so it sits on top.
        androidx.compose.foundation.Image(
            painter = painterResource(id = android.R.drawable.ic_media_play),
            contentDescription = "PlayButton",
            modifier = Modifier.align(Alignment.Center)
        )
    }
}
