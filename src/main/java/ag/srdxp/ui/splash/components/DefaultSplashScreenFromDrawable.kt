/*
 * Shows a drawable resource stretched over the whole screen as a splash, layered inside a
 * full-size box that swallows touches.
 */
package ag.srdxp.ui.splash.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource

/**
 * resId must name a drawable that painterResource can load.
 */
@Composable
fun DefaultSplashScreenFromDrawable(
    @DrawableRes resId: Int
) {

    Box(
        modifier = Modifier
            .fillMaxSize()
            // Disabled click handler so touches do not pass through the splash screen
            .clickable(enabled = false, onClick = {}),
        contentAlignment = Alignment.TopStart
    ) {
        // FillBounds scales width and height separately, so a drawable whose aspect ratio differs
        // from the screen's comes out distorted rather than cropped or letterboxed.
        Image(
            painter = painterResource(id = resId),
            contentDescription = "splash background",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )

    }

}
