/*
 * Draws a full-width clickable article header: a cropped image at a fixed wide aspect ratio, with
 * the article's label and a date-and-title block stacked over the image's lower edge. The image,
 * label, date and title all come from one DefaultArticleContent, while the colors come from the
 * caller. A tap reaches onActionPerformed only when an action was given.
 */
package ag.srdxp.content.element.common.components

import ag.srdxp.content.element.common.label.LabelColors
import ag.srdxp.content.element.common.label.component.Label
import ag.srdxp.domain.common.Action
import ag.srdxp.domain.content.article.DefaultArticleContent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale

@Composable
fun HeaderBox(
    content: DefaultArticleContent,
    action: Action? = null,
    backgroundColor: Color,
    textColor: Color,
    labelColors: LabelColors,
    onActionPerformed: (Action) -> Unit,
) {
    Box(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .clickable(
                onClick = {
                    if (action != null) {
                        onActionPerformed(action)
                    }
                },
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        RemoteImageWithFallback(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1.77f),
            contentDescription = "HeaderBox",
            image = content.image,
            contentScale = ContentScale.Crop,
        )

        Column(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The label comes first in the column, so it sits directly above the colored
            // date-and-title block.
            Label(name = content.label, labelColors = labelColors)

            HeaderTitle(
                date = content.date,
                title = content.title,
                textColor = textColor,
                backgroundColor = backgroundColor,
            )
        }
    }
}
