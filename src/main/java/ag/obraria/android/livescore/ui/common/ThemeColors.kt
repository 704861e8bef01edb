package ag.obraria.android.livescore.ui.common

import ag.obraria.android.livescore.ui.theme.AppTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

/**
 * Colours read from the competition theme for text that sits on the theme's light surfaces.
 */
object ThemeColors {
    @Composable
    @ReadOnlyComposable
    fun textColor(theme: AppTheme): Color = theme.colors.textPrimary
}

@Composable
@ReadOnlyComposable
fun ofTheme(theme: AppTheme): Color = theme.colors.textPrimary

val AppTheme.labelColor: Color
    @Composable
    @ReadOnlyComposable
    get() = colors.labelColor

val AppTheme.standingsTextColor: Color
    @Composable
    @ReadOnlyComposable
    get() = colors.textPrimary

/**
 * White text is used where the theme's surface is dark.
 */
val AppTheme.useWhiteText: Boolean
    @Composable
    @ReadOnlyComposable
    get() = colors.surface.luminance() < 0.5f

val AppTheme.statValueTextStyle: TextStyle
    @Composable
    @ReadOnlyComposable
    get() = TextStyle(color = colors.textPrimary, fontSize = TextSizes.title, fontWeight = FontWeight.Bold)

/** Dimming gradient above the "more" menu: light at the top, darker towards the menu. */
val MoreMenuGradientTop = Color(0x33000000)
val MoreMenuGradientMiddle = Color(0x99000000)
