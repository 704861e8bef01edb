/*
 * Holds the light-theme colors for a dots indicator: the selected and unselected colors default to
 * the shared light palette, and isDarkMode is false.
 */
package ag.srdxp.content.element.common.components.indicators

import ag.srdxp.content.appearance.colors.defaultimpl.DefaultLightColors
import androidx.compose.ui.graphics.Color

class DefaultLightIndicatorColors(
    override val indicatorSelected: Color = DefaultLightColors.dotsIndicatorSelected,
    override val indicatorUnselected: Color = DefaultLightColors.dotsIndicatorUnselected,
) : SRDxpIndicatorColors {

    override val isDarkMode = false

}
