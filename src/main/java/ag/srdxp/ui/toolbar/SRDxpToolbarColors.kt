/*
 * Toolbar background, icon tint and text colours, on top of the general SRDxpColors.
 */
package ag.srdxp.ui.toolbar

import ag.srdxp.content.appearance.colors.SRDxpColors
import androidx.compose.ui.graphics.Color

interface SRDxpToolbarColors : SRDxpColors {
    val toolbarBackgroundColor: Color
    val toolbarIconTint: Color
    val toolbarTextColor: Color
}
