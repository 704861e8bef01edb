/*
 * Light theme colours whose background defaults to Color.White and can be overridden through the
 * constructor.
 */
package ag.srdxp.content.appearance.colors.defaultimpl

import ag.srdxp.content.appearance.colors.SRDxpThemeColors
import androidx.compose.ui.graphics.Color

/**
 * The light theme: white background.
 */
class SRDxpDefaultLightModeThemeColors(
    override val defaultBackground: Color = Color.White,
) : SRDxpThemeColors {
    /**
     * Fixed, unlike defaultBackground.
     */
    override val isDarkMode = false
}
