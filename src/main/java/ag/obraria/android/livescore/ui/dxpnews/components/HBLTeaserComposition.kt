/*
 * Renders each list teaser as a clickable row with a cropped image on the left and a
 * date-and-title column on the right. Images are loaded through Coil with a Basic Authorization
 * header. TeaserComponent, the entry point the list calls, delegates to HBLTeaserComponent, which
 * lays out the row and hands the image to HBLAsyncImage. HBLAsyncImage reads the endpoint
 * credentials from a composition local, so the header reflects whatever credentials the
 * surrounding composition provides.
 */
package ag.obraria.android.livescore.ui.dxpnews.components

import ag.obraria.android.livescore.R
import ag.obraria.android.livescore.ui.LabelText
import ag.obraria.android.livescore.ui.TitleText
import ag.obraria.android.livescore.ui.common.Dimen
import ag.obraria.android.livescore.ui.common.TextSizes
import ag.obraria.android.livescore.ui.theme.AppTheme
import ag.srdxp.content.appearance.theme.SRDxpContentUiCompositionLocals
import ag.srdxp.content.element.list.SRDxpListTeaserComposition
import ag.srdxp.core.data.SRDxpCredentials
import ag.srdxp.domain.common.Action
import ag.srdxp.domain.common.ImageDimensionName
import ag.srdxp.domain.content.list.ListType
import ag.srdxp.domain.teaser.Teaser
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import okhttp3.Credentials

/**
 * A custom teaser composition that loads the teaser images with a basic
 * authorization header built from the endpoint credentials
 */
class HBLTeaserComposition : SRDxpListTeaserComposition {

    @Composable
    private fun HBLAsyncImage(
        modifier: Modifier = Modifier,
        contentDescription: String?,
        model: Any?,
        width: Int = 0,
        height: Int = 0,
        scale: ContentScale,
        crossfade: Boolean
    ) {
        // When no credentials are provided, both user and password fall back to empty strings, so
        // the header is still built and sent.
        val credentials: SRDxpCredentials? = SRDxpContentUiCompositionLocals.LocalSRDxpEndpointCredentials.current
        val context = LocalContext.current

        // The Authorization header is set on the request itself, so every fetch of this model,
        // including retries, carries it.
        val urlImage = ImageRequest.Builder(context)
            .data(model)
            .placeholder(height)
            .error(width)
            .crossfade(crossfade)
            .fallback(width)
            .addHeader(
                name = "Authorization",
                value = Credentials.basic(credentials?.user ?: "", credentials?.psw ?: "")
            ).build()

        // Passing an empty onError lambda means load failures trigger no extra callback. Only the
        // request's error and fallback settings affect what is drawn.
        AsyncImage(
            model = urlImage,
            contentDescription = contentDescription,
            modifier = modifier,
            onError = {},
            contentScale = scale
        )
    }

    @Composable
    private fun HBLTeaserComponent(
        teaser: Teaser,
        onActionPerformed: (Action) -> Unit
    ) {
        // Padding is applied before clickable, so the padded margin lies outside the touch area.
        // Rows have top padding only, so stacked teasers are separated by each row's top gap.
        Row(
            modifier = Modifier
                .padding(top = Dimen.defaultPadding, start = Dimen.defaultPadding, end = Dimen.defaultPadding)
                .clickable(onClick = {
                    teaser.action?.let {
                        // The click does nothing when the teaser has no action.
                        onActionPerformed.invoke(it)
                    }
                }),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Only the DEFAULT image size is requested. Crop fills the fixed teaser box and may
            // cut the edges, and clip rounds the corners of the cropped result.
            HBLAsyncImage(
                modifier = Modifier
                    .size(
                        Dimen.teaserImageWidth,
                        Dimen.teaserImageHeight,
                    )
                    .clip(RoundedCornerShape(Dimen.teaserImageCornerRadius)),
                contentDescription = "TeaserImage",
                model = teaser.image.getImageDataBySize(ImageDimensionName.DEFAULT),
                scale = ContentScale.Crop,
                crossfade = true,
            )

            Column(
                modifier = Modifier.padding(start = Dimen.defaultPadding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The date is limited to a single line so that a long value cannot push the title
                // down.
                LabelText(text = teaser.date, color = colorResource(id = R.color.teaserDate), singleLine = true, fontSize = TextSizes.small)
                // The title is capped at two lines with a tight 14sp line height, which keeps the
                // row height near the image height.
                TitleText(
                    text = teaser.title,
                    modifier = Modifier.padding(top = Dimen.titleTopPadding),
                    color = AppTheme.colors.primaryText,
                    lineHeight = 14.sp,
                    maxLines = 2,
                    fontSize = TextSizes.small
                )
            }
        }
    }

    /**
     * listType, dimension, width and height are ignored, so every list type gets the same row
     * layout.
     */
    @Composable
    override fun TeaserComponent(
        teaser: Teaser,
        listType: ListType,
        dimension: Dp,
        width: Int,
        height: Int,
        onActionPerformed: (Action) -> Unit
    ) {
        HBLTeaserComponent(teaser, onActionPerformed)
    }
}
