/*
 * Draws a stateless full-screen splash: a cropped background image, a title near the bottom and a
 * logo above centre. They are stacked in one Box, so later children paint over earlier ones.
 */
package ag.obraria.android.livescore.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ag.obraria.android.livescore.R
import ag.obraria.android.livescore.ui.theme.HblFonts

@Composable
fun Splash() {
    // Children are layered in declaration order, so the background must stay first or it would
    // hide the title and logo.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {

        // Crop scales the image to cover both axes and trims the overflow rather than letterboxing
        // it; a null description marks it as decorative.
        Image(
            painter = painterResource(id = R.drawable.splashBackground),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )

        // The padding adds space under the bottom-aligned text, so its baseline area ends 100dp
        // above the screen edge.
        Text(
            text = stringResource(R.string.splashTitle),
            modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = 100.dp),
            color = colorResource(R.color.splashText),
            fontSize = 40.sp,
            fontFamily = HblFonts.thunderBoldLC,
            textAlign = TextAlign.Center,
        )

        // The logo takes 60% of the width, centred, then is drawn 100dp higher; offset shifts
        // drawing without changing layout.
        Image(
            painter = painterResource(id = R.drawable.splashLogo),
            contentDescription = null,
            modifier = Modifier.align(Alignment.Center).fillMaxWidth(0.6f).offset(y = (-100).dp),
        )
    }
}

@Preview
@Composable
fun SplashPreview() {
    Splash()
}
