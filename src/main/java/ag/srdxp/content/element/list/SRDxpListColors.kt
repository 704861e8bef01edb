/*
 * Colour contract for list elements. It covers header text, the item and title backgrounds, the
 * load button, labels and body text, plus the base SRDxpColors members.
 */
package ag.srdxp.content.element.list

import ag.srdxp.content.appearance.colors.SRDxpColors
import ag.srdxp.content.element.common.label.LabelColors
import androidx.compose.ui.graphics.Color

interface SRDxpListColors : SRDxpColors {
    val labelColors: LabelColors
    val listHeaderTextColor: Color
    val listItemBackgroundColor: Color
    val loadButtonBackground: Color
    val textColor: Color
    val titleBackgroundColor: Color
}
