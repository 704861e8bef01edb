/*
 * Supplies the light-theme colour set for list elements, with each colour taken from
 * DefaultLightColors unless the caller overrides it.
 */
package ag.srdxp.content.element.list.defaultimpl

import ag.srdxp.content.appearance.colors.defaultimpl.DefaultLightColors
import ag.srdxp.content.element.common.label.LabelColors
import ag.srdxp.content.element.list.SRDxpListColors

import androidx.compose.ui.graphics.Color

/**
 * Both textColor and listHeaderTextColor default to the same DefaultLightColors.text, so changing
 * one leaves the other as it was.
 */
class DefaultLightListColors(
    override val labelColors: LabelColors = DefaultLightColors.labelColors,
    override val titleBackgroundColor: Color = DefaultLightColors.heroTitleBackGround,
    override val textColor: Color = DefaultLightColors.text,
    override val listItemBackgroundColor: Color = DefaultLightColors.listItemBackgroundColor,
    override val listHeaderTextColor: Color = DefaultLightColors.text,
    override val loadButtonBackground: Color = DefaultLightColors.loadButtonBackground
) : SRDxpListColors {
    /**
     * Stays false whatever colours are passed in.
     */
    override val isDarkMode = false
}
