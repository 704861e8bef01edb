/*
 * Draws a fixed-width teaser card: a shadowed, tappable column with a wide image area on top and
 * the teaser's date and title beneath it. The image area stacks the remote image and an overlaid
 * label. A tap passes the teaser's action to the caller's callback. Text styles come from the
 * theme's composition local.
 */
package ag.srdxp.content.element.list.component.teaser

import ag.srdxp.content.appearance.theme.SRDxpContentUiCompositionLocals
import ag.srdxp.content.element.common.components.RemoteImageWithFallback
import ag.srdxp.content.element.common.label.LabelColors
import ag.srdxp.content.element.common.label.component.Label
import ag.srdxp.domain.common.Action
import ag.srdxp.domain.teaser.Teaser
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun TextBelowImageTeaser(
    teaser: Teaser,
    width: Dp,
    labelColors: LabelColors,
    textColor: Color,
    backgroundColor: Color,
    onActionPerformed: (Action) -> Unit
) {
    // Padding comes before shadow, background and clickable, so the 8dp margin stays outside the
    // visible card and its tap area, though it still counts toward the given width.
    Column(
        Modifier.width(width)
            .wrapContentHeight()
            .padding(8.dp)
            .shadow(1.dp)
            .background(backgroundColor)
            .clickable {
                // When the teaser has no action the card still reacts to taps, but nothing is
                // passed to the callback.
                teaser.action?.let { onActionPerformed.invoke(it) }
            },
        Arrangement.Top,
        Alignment.Start,
    ) {
        // The width fills the card, and the height follows the ratio. For example, a 300dp card
        // leaves 284dp after padding, so the box is about 160dp tall. Black shows through wherever
        // the image draws nothing.
        Box(
            Modifier.fillMaxWidth()
                .aspectRatio(1.77f)
                .background(Color.Black),
            contentAlignment = Alignment.TopStart
        ) {
            // Crop scales the image to cover the whole box and trims whatever overflows.
            RemoteImageWithFallback(
                Modifier.fillMaxSize(),
                "Teaser",
                teaser.image,
                contentScale = ContentScale.Crop
            )
            // The label is declared after the image, so it draws on top, pinned to the bottom-left
            // corner.
            Label(
                Modifier.align(Alignment.BottomStart),
                teaser.label,
                labelColors = labelColors
            )
        }
        Column(
            Modifier.wrapContentHeight()
                .fillMaxWidth(),
            Arrangement.Top,
            Alignment.Start,
        ) {
            Text(
                modifier = Modifier.padding(10.dp),
                text = teaser.date,
                color = textColor,
                style = SRDxpContentUiCompositionLocals.LocalSRDxpFontsTextStyles.current.textStyleBold(
                    14.sp
                ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // Appending a newline makes a one-line title still take two lines, so cards keep the
            // same height. Longer titles are cut with an ellipsis after two lines.
            Text(
                modifier = Modifier.padding(10.dp),
                text = teaser.title + "\n",
                color = textColor,
                style = SRDxpContentUiCompositionLocals.LocalSRDxpFontsTextStyles.current.textStyleBold(
                    16.sp
                ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
        }
    }
}
