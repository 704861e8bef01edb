/*
 * Shows an error message in a fixed-height bar, then cross-fades it into a retry button that calls
 * onReload. A single remembered boolean drives a Crossfade: true shows red error text and false
 * shows the button. An effect inside the error branch sets the flag to false after one second, and
 * nothing here sets it back to true.
 */
package ag.srdxp.content.element.common.components

import ag.srdxp.content.appearance.colors.defaultimpl.DefaultLightColors
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay

@Composable
fun ErrorScreenWithRetryButton(
    retryButtonText: String,
    error: String,
    onReload: () -> Unit,
    height: Dp = 50.dp,
    backgroundColor: Color = Color.White
) {
    // Remembered so the flag survives recomposition, and the error shows only when this call first
    // enters composition.
    var visible by remember {
        mutableStateOf(true)
    }
    val changeVisibility = { value: Boolean ->
        visible = value
    }
    // The outer box fixes the height, so both states take the same space and the bar keeps its
    // size during the fade.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(height)
            .background(backgroundColor)
    ) {
        // The cross-fade lasts 800 ms. With the 1000 ms delay, the button starts fading in one
        // second after the error appears.
        Crossfade(
            targetState = visible,
            animationSpec = tween(durationMillis = 800)
        ) {
            if (it) {
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.Center
                ) {
                    // maxLines = 2 cuts long messages after two lines.
                    Text(
                        modifier = Modifier.padding(
                            start = 5.dp,
                            end = 5.dp
                        ),
                        textAlign = TextAlign.Center,
                        text = error,
                        color = Color.Red,
                        maxLines = 2
                    )
                    // Show the error for one second, then switch to the retry button
                    LaunchedEffect(key1 = Unit, block = {
                        delay(1000)
                        changeVisibility(false)
                    })
                }
            } else {
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.Center
                ) {
                    // Each click calls onReload, but the flag is not reset, so the error text does
                    // not come back here after a retry.
                    Button(onClick = { onReload() },
                        colors = ButtonDefaults.buttonColors(
                            contentColor = Color.Transparent,
                            containerColor = DefaultLightColors.loadButtonBackground
                        ),
                        modifier = Modifier
                            .padding(5.dp)
                            .wrapContentSize()
                    ) {
                        // The button's contentColor is transparent, so the label sets its own
                        // white color to stay visible.
                        Text(text = retryButtonText, color = Color.White)
                    }
                }
            }
        }
    }
}
