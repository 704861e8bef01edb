package ag.srdxp.content.element.common.components

import ag.srdxp.content.appearance.theme.SRDxpContentUiCompositionLocals
import ag.srdxp.domain.common.Image
import ag.srdxp.domain.common.ImageDimensionName
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImage
import coil.request.ImageRequest
import okhttp3.Credentials

/**
 * Loads the image's default size from the network. The placeholder shows while loading and the
 * fallback when there is no URL or loading fails. Images that need credentials are fetched with the
 * endpoint's Basic authorization.
 */
@Composable
fun RemoteImageWithFallback(
    modifier: Modifier = Modifier,
    contentDescription: String,
    image: Image,
    contentScale: ContentScale = ContentScale.Fit,
) {
    val credentials = SRDxpContentUiCompositionLocals.LocalSRDxpEndpointCredentials.current
    val request = ImageRequest.Builder(LocalContext.current)
        .data(image.getImageDataBySize(ImageDimensionName.DEFAULT))
        .apply {
            if (image.needsCredentials && credentials != null) {
                addHeader("Authorization", Credentials.basic(credentials.user, credentials.psw))
            }
        }
        .build()
    AsyncImage(
        model = request,
        contentDescription = contentDescription,
        modifier = modifier,
        placeholder = image.placeholderRes.takeIf { it != 0 }?.let { painterResource(it) },
        error = image.fallbackRes.takeIf { it != 0 }?.let { painterResource(it) },
        fallback = image.fallbackRes.takeIf { it != 0 }?.let { painterResource(it) },
        contentScale = contentScale,
    )
}
