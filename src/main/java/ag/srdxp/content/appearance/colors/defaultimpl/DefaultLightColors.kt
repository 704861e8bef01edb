/*
 * Fixed light-palette colours; label, hero title, selected-dot and load-button values match
 * DefaultDarkColors, while text, list background and unselected dots differ.
 */
package ag.srdxp.content.appearance.colors.defaultimpl

import ag.srdxp.content.element.common.label.LabelColors
import androidx.compose.ui.graphics.Color

/**
 * Singleton holding fixed colors of the default palette.
 */
object DefaultLightColors {
    private val labelBackground = Color(4279575944L)
    private val labelText = Color(4294967295L)
    val labelColors = LabelColors(labelBackground, labelText)
    val heroTitleBackGround = Color(4294430278L)
    val text = Color(4278190080L)
    val listItemBackgroundColor = Color(4294967295L)
    val dotsIndicatorSelected = Color(4294724610L)
    /**
     * Reuses the value DefaultDarkColors gives listItemBackgroundColor.
     */
    val dotsIndicatorUnselected = Color(4281084975L)
    val loadButtonBackground = Color(4279575944L)
}
