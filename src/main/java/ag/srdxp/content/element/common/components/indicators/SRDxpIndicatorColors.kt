/*
 * Colour contract for page indicators: the selected and unselected colours, plus the base
 * SRDxpColors members.
 */
package ag.srdxp.content.element.common.components.indicators

import ag.srdxp.content.appearance.colors.SRDxpColors
import androidx.compose.ui.graphics.Color

interface SRDxpIndicatorColors : SRDxpColors {
    val indicatorSelected: Color
    val indicatorUnselected: Color
}
