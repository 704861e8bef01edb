package ag.srdxp.content.appearance.theme

import ag.srdxp.content.appearance.colors.SRDxpColors
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable

/**
 * A composition which can be customized depending on the preferred theme of the system.
 */
@Suppress("UnnecessaryAbstractClass")
abstract class SRDxpThemeSensitiveComposition<C : SRDxpColors>(
    private val defaultColors: C,
    private val darkColors: C? = null,
) {
    /**
     * Dark colors apply only when they are provided and the system is in dark theme; otherwise
     * defaultColors is used.
     */
    @Composable
    fun getColorsForTheme(): C =
        darkColors?.takeIf {
            isSystemInDarkTheme()
        } ?: defaultColors
}
