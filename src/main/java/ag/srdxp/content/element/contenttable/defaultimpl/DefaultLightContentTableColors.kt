/*
 * Light palette colours for content table rows; the icon tint reuses the palette's load button
 * background. Any value can be replaced through the constructor.
 */
package ag.srdxp.content.element.contenttable.defaultimpl

import ag.srdxp.content.appearance.colors.defaultimpl.DefaultLightColors
import ag.srdxp.content.element.contenttable.SRDxpContentTableColors
import androidx.compose.ui.graphics.Color

/** Content table colours of the light palette. */
class DefaultLightContentTableColors(
    override val itemBackgroundColor: Color = DefaultLightColors.listItemBackgroundColor,
    override val itemIconTint: Color = DefaultLightColors.loadButtonBackground,
    override val itemTextColor: Color = DefaultLightColors.text,
) : SRDxpContentTableColors {
    override val isDarkMode = false
}
