/*
 * Supplies the dark-theme colour set for list elements, with each colour taken from
 * DefaultDarkColors unless the caller overrides it.
 */
package ag.srdxp.content.element.list.defaultimpl

import ag.srdxp.content.appearance.colors.defaultimpl.DefaultDarkColors
import ag.srdxp.content.element.common.label.LabelColors
import ag.srdxp.content.element.list.SRDxpListColors

import androidx.compose.ui.graphics.Color

/**
 * Both textColor and listHeaderTextColor default to the same DefaultDarkColors.text, so changing
 * one leaves the other as it was.
 */
class DefaultDarkListColors(
    override val labelColors: LabelColors = DefaultDarkColors.labelColors,
    override val titleBackgroundColor: Color = DefaultDarkColors.heroTitleBackGround,
    override val textColor: Color = DefaultDarkColors.text,
    override val listItemBackgroundColor: Color = DefaultDarkColors.listItemBackgroundColor,
    override val listHeaderTextColor: Color = DefaultDarkColors.text,
    override val loadButtonBackground: Color = DefaultDarkColors.loadButtonBackground
) : SRDxpListColors {
    /**
     * Stays true whatever colours are passed in.
     */
    override val isDarkMode = true
}
