/*
 * Colour contract for the article element: the header background, the label colours and the text
 * colour, plus the members of the base SRDxpColors.
 */
package ag.srdxp.content.element.article

import ag.srdxp.content.appearance.colors.SRDxpColors
import ag.srdxp.content.element.common.label.LabelColors
import androidx.compose.ui.graphics.Color

interface SRDxpArticleColors : SRDxpColors {
    val headerBackground: Color
    val labelColors: LabelColors
    val textColor: Color
}
