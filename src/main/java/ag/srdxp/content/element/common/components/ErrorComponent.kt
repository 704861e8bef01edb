/*
 * Shows an error message as red text centred on the theme's default background, with a scrolling
 * variant for whole-page errors.
 */
package ag.srdxp.content.element.common.components

import ag.srdxp.content.appearance.theme.SRDxpContentUiCompositionLocals
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Passing a modifier replaces the default fillMaxSize, so callers must supply their own sizing;
 * the background colour comes from the current theme composition local.
 */
@Composable
fun ErrorComponent(error: String, modifier: Modifier = Modifier.fillMaxSize()) {
    Box(
        modifier = modifier
            .background(SRDxpContentUiCompositionLocals.LocalSRDxpThemeColors.current.defaultBackground),
        contentAlignment = Alignment.Center
    ) {
        Text(text = error, color = Color.Red)
    }
}

@Composable
fun PageErrorComponent(error: String, modifier: Modifier = Modifier.fillMaxSize()) {
    // Padding is applied before background, so the 5 dp edge is left unpainted; verticalScroll
    // lets a message taller than the screen scroll.
    Box(
        modifier = modifier
            .padding(5.dp)
            .background(SRDxpContentUiCompositionLocals.LocalSRDxpThemeColors.current.defaultBackground)
            .verticalScroll(rememberScrollState()),
        contentAlignment = Alignment.Center
    ) {
        Text(text = error, color = Color.Red)
    }
}
