package ag.srdxp.content.appearance.colors

import androidx.compose.ui.graphics.Color

/**
 * The colours of the whole content theme.
 */
interface SRDxpThemeColors : SRDxpColors {
    val defaultBackground: Color
}
