/*
 * Lays out a default article as one vertically scrolling column: a lead block, the subtitle and
 * description as HTML text, a divider, then each child content in order through ContentComponent.
 * The lead block is a player teaser when a lead video exists and a header box otherwise, so
 * exactly one of them appears.
 */
package ag.srdxp.content.element.article.component

import ag.srdxp.content.ContentComponent
import ag.srdxp.content.element.article.SRDxpArticleColors
import ag.srdxp.content.element.common.components.HeaderBox
import ag.srdxp.content.element.common.components.HtmlTextComponent
import ag.srdxp.content.element.player.component.PlayerTeaser
import ag.srdxp.domain.content.ContentInteractions
import ag.srdxp.domain.content.article.DefaultArticleContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun DefaultArticleComponent(
    content: DefaultArticleContent,
    contentInteractions: ContentInteractions,
    colors: SRDxpArticleColors,
) =
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .verticalScroll(rememberScrollState()),
    ) {
        // The teaser shows the article image and forwards the video's action to the shared action
        // callback.
        content.articleLeadVideo?.let {
            PlayerTeaser(content.image, it.action, contentInteractions.onActionPerformed)
        }

        // The header box takes its colors from the article palette and gets null plus an empty
        // trailing lambda.
        if (content.articleLeadVideo == null) {
            HeaderBox(
                content,
                null,
                colors.headerBackground,
                colors.textColor,
                colors.labelColors,
            ) {
            }
        }
        // Color.Unspecified lets the subtitle take its color from the surrounding text style,
        // while the description below is fixed to black.
        HtmlTextComponent(
            Modifier.padding(10.dp),
            content.subTitle,
            color = Color.Unspecified,
            fontSize = 20.sp,
        )
        HtmlTextComponent(
            Modifier.padding(15.dp),
            content.description,
            color = Color.Black,
            fontSize = TextUnit.Unspecified,
        )

        Divider(
            modifier = Modifier.height(2.dp),
            color = Color.LightGray,
        )

        // The children scroll with the column, and an empty list renders nothing after the
        // divider.
        for (childContent in content.childContent) {
            ContentComponent(childContent, contentInteractions)
        }
    }
