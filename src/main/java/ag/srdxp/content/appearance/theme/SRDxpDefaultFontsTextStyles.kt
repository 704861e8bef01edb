/*
 * Builds Compose text styles over one font family, fixed at construction, in bold or semibold
 * weight at a size the caller chooses. Subclasses may override either method.
 */
package ag.srdxp.content.appearance.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit

/**
 * Text styles of the default fonts, in the given size.
 */
open class SRDxpDefaultFontsTextStyles(
    private val fontFamily: FontFamily = FontFamily.Default,
) {
    /**
     * Returns a new TextStyle on each call; only family, weight and size are set, and the rest
     * keep the TextStyle defaults.
     */
    open fun textStyleBold(size: TextUnit) =
        TextStyle(fontFamily = fontFamily, fontWeight = FontWeight.Bold, fontSize = size)

    open fun textStyleSemiBold(size: TextUnit) =
        TextStyle(fontFamily = fontFamily, fontWeight = FontWeight.SemiBold, fontSize = size)
}
