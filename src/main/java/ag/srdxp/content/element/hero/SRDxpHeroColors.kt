/*
 * Colour contract for the hero element: the label colours, the text colour and the title box
 * background, plus the base SRDxpColors members.
 */
package ag.srdxp.content.element.hero

import ag.srdxp.content.appearance.colors.SRDxpColors
import ag.srdxp.content.element.common.label.LabelColors
import androidx.compose.ui.graphics.Color

interface SRDxpHeroColors : SRDxpColors {
    val labelColors: LabelColors
    val text: Color
    val titleBoxBackground: Color
}
