/*
 * Renders one teaser as a hero tile: a full-width remote image with the teaser's label and title
 * block laid over its lower-left corner. DefaultHeroItemComponent reads the teaser's image, label,
 * title, date and action, and passes clicks back to the caller through onActionPerformed instead
 * of handling navigation itself. The Box draws its children in order, so the image comes first and
 * the Column sits on top of it. The two previews build fixed Teaser values: one with a label, and
 * one with an empty label string plus dateInMillis and rawDate set.
 */
package ag.srdxp.content.element.hero.component

import ag.srdxp.content.element.common.components.HeaderTitle
import ag.srdxp.content.element.common.components.RemoteImageWithFallback
import ag.srdxp.content.element.common.label.LabelColors
import ag.srdxp.content.element.common.label.component.Label
import ag.srdxp.domain.common.Action
import ag.srdxp.domain.common.ArticleTeaserClicked
import ag.srdxp.domain.common.Image
import ag.srdxp.domain.common.ImageDimension
import ag.srdxp.domain.common.ImageDimensionName
import ag.srdxp.domain.common.Slug
import ag.srdxp.domain.teaser.Teaser
import ag.srdxp.domain.teaser.TeaserType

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
import androidx.compose.ui.tooling.preview.Preview

/**
 * Holds no state of its own: all content and colors come from parameters, so the caller owns the
 * teaser and decides what an emitted Action does.
 */
@Composable
fun DefaultHeroItemComponent(
    onActionPerformed: (Action) -> Unit,
    teaser: Teaser,
    labelColors: LabelColors,
    titleColor: Color,
    dateColor: Color,
) {
    // The Box has no fixed height and takes the height of its tallest child, normally the image,
    // so the text column stays inside the image area.
    Box(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .clickable {
                // A tap on a teaser whose action is null is still taken by the Box, but nothing is
                // emitted.
                teaser.action?.let { onActionPerformed(it) }
            },
        contentAlignment = Alignment.TopStart
    ) {

        // The width fills the tile and the height follows the 1.77 ratio, so a 360 dp wide tile
        // gives an image about 203 dp tall. Crop fills that area and trims any overflow.
        RemoteImageWithFallback(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1.77f),
            contentDescription = "HeroItem",
            image = teaser.image,
            contentScale = ContentScale.Crop
        )

        // BottomStart anchors the label and title to the lower-left corner of the Box, so they are
        // drawn over the image because this Column comes after it.
        Column(
            Modifier
                .align(Alignment.BottomStart)
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Label(name = teaser.label, labelColors = labelColors)

            // dateColor reaches HeaderTitle as its backgroundColor, while titleColor becomes the
            // text color.
            HeaderTitle(
                title = teaser.title,
                backgroundColor = dateColor,
                date = teaser.date,
                textColor = titleColor
            )
        }
    }
}

@Preview(name = "HeroItemComponent Preview")
@Composable
fun HeroItemComponentPreview() {
    DefaultHeroItemComponent(
        onActionPerformed = {},
        teaser = Teaser(
            title = "Das ist ein spannender Titel für einen sehr spannenden Artikel.",
            subTitle = "Das ist ein spannender SubTitle",
            type = TeaserType.Article,
            date = "WED, JUNE 29, 2022",
            label = "AFC CUP",
            action = ArticleTeaserClicked(
                slug = Slug(),
                title = "Das ist ein spannender Titel für einen sehr spannenden Artikel."
            ),
            image = Image(
                mapOf(
                    ImageDimension(ImageDimensionName.DEFAULT) to "http://image.com"
                )
            )
        ),
        labelColors = LabelColors(
            background = Color.Black,
            text = Color.White
        ),
        titleColor = Color.Blue,
        dateColor = Color.Red
    )
}


/**
 * Uses the same layout with an empty label string and short title and date values.
 */
@Preview(name = "HeroItemComponent Preview Without Label")
@Composable
fun HeroItemComponentPreviewWithoutLabel() {
    DefaultHeroItemComponent(
        onActionPerformed = {},
        teaser = Teaser(
            title = "Title",
            subTitle = "SubTitle",
            type = TeaserType.Article,
            date = "Date 1",
            dateInMillis = -1L,
            rawDate = "",
            label = "",
            action = ArticleTeaserClicked(
                slug = Slug(),
                title = "Title"
            ),
            image = Image(
                mapOf(
                    ImageDimension(ImageDimensionName.DEFAULT) to "http://image.com"
                )
            )
        ),
        labelColors = LabelColors(
            background = Color.Black,
            text = Color.White
        ),
        titleColor = Color.Blue,
        dateColor = Color.Red
    )
}
