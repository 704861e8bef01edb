/*
 * Holds the dark-theme colors for a dots indicator: the selected and unselected colors default to
 * the shared dark palette, and isDarkMode is true.
 */
package ag.srdxp.content.element.common.components.indicators

import ag.srdxp.content.appearance.colors.defaultimpl.DefaultDarkColors
import androidx.compose.ui.graphics.Color

class DefaultDarkIndicatorColors(
    override val indicatorSelected: Color = DefaultDarkColors.dotsIndicatorSelected,
    override val indicatorUnselected: Color = DefaultDarkColors.dotsIndicatorUnselected,
) : SRDxpIndicatorColors
{
    override val isDarkMode = true
}
