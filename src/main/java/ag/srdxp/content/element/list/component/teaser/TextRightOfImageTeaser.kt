/*
 * Draws a list teaser as a horizontal card: a square, cropped image on the left and, on the right,
 * a column with the teaser's label above a header that combines date and title. All colours come
 * from the caller. A tap anywhere on the card passes the teaser's action to onActionPerformed, and
 * nothing is sent when the teaser has no action.
 */
package ag.srdxp.content.element.list.component.teaser

import ag.srdxp.content.element.common.components.HeaderTitle
import ag.srdxp.content.element.common.components.RemoteImageWithFallback
import ag.srdxp.content.element.common.label.LabelColors
import ag.srdxp.content.element.common.label.component.Label
import ag.srdxp.domain.common.Action
import ag.srdxp.domain.teaser.Teaser

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

@Composable
internal fun TextRightOfImageTeaser(
    teaser: Teaser,
    titleColor: Color,
    labelColors: LabelColors,
    dateColor: Color,
    backgroundColor: Color,
    onActionPerformed: (Action) -> Unit
) {
    // Modifier order matters here: padding comes first, so the 8dp gap stays outside the shadow
    // and background. Clickable comes last, so it covers only the drawn card and not that gap.
    Row(
        modifier = Modifier
            .padding(8.dp)
            .shadow(1.dp)
            .background(backgroundColor)
            .clickable { teaser.action?.let { onActionPerformed(it) } },
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment =  Alignment.Top
    ) {
        // The image takes 30% of the row's available width, and aspectRatio(1f) makes its height
        // equal to that width. For example, 300dp available gives a 90dp × 90dp image, and Crop
        // fills the square without distortion.
        RemoteImageWithFallback(
            modifier = Modifier
                .fillMaxWidth(0.3f)
                .aspectRatio(1f),
            contentDescription = "Teaser",
            image =  teaser.image,
            contentScale = ContentScale.Crop
        )
        // The column takes the width the image leaves free and stacks the label above the header,
        // both aligned to its start edge.
        Column(verticalArrangement =  Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Label(
                name = teaser.label,
                labelColors = labelColors
            )
            // dateColor becomes HeaderTitle's backgroundColor, and titleColor becomes its
            // textColor.
            HeaderTitle(
                date = teaser.date,
                title = teaser.title,
                textColor = titleColor,
                backgroundColor = dateColor
            )
        }
    }
}
