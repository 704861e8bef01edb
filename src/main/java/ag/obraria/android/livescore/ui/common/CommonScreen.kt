package ag.obraria.android.livescore.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * Scaffold for a page.
 * @param backgroundColor Background color of the page
 * @param body Composable which represents main content of the screen
 * @param overlay Optional top level overlay Composable
 */
@Composable
fun CommonScreen(
    modifier: Modifier = Modifier,
    backgroundColor: Color = Color.White,
    body: @Composable () -> Unit,
    overlay: @Composable (() -> Unit)? = null
) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // weight(1f) gives this box all the height the column has left. The background is applied
        // here, not to the column, so it fills only this box.
        Box(
            modifier = Modifier
                .background(color = backgroundColor)
                .fillMaxWidth()
                .weight(1f),
            contentAlignment = Alignment.TopStart
        ) {
            body()
            // Drawn after body inside the same box, so the overlay stacks on top of the content.
            overlay?.invoke()
        }
    }
}
