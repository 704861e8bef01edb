/*
 * Colour contract for content table rows: the background, the icon tint and the text colour, plus
 * the base SRDxpColors members.
 */
package ag.srdxp.content.element.contenttable

import ag.srdxp.content.appearance.colors.SRDxpColors
import androidx.compose.ui.graphics.Color

interface SRDxpContentTableColors : SRDxpColors {
    val itemBackgroundColor: Color
    val itemIconTint: Color
    val itemTextColor: Color
}
