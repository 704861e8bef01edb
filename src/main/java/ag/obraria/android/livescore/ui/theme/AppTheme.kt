/*
 * Gives composables AppTheme.colors, the HblColors read from LocalHblColors.current.
 */
package ag.obraria.android.livescore.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

object AppTheme {
    val colors : HblColors
        @Composable
        @ReadOnlyComposable
        get() = LocalHblColors.current
}
