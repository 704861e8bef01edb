/*
 * Supplies the light and dark article colour sets. Each colour defaults to the matching entry of
 * the shared light or dark palette, and any single colour can be replaced through the constructor.
 */
package ag.srdxp.content.element.article.defaultimpl

import ag.srdxp.content.appearance.colors.defaultimpl.DefaultDarkColors
import ag.srdxp.content.appearance.colors.defaultimpl.DefaultLightColors
import ag.srdxp.content.element.article.SRDxpArticleColors
import ag.srdxp.content.element.common.label.LabelColors
import androidx.compose.ui.graphics.Color

/** Article colours of the light palette. */
class DefaultLightArticleColors(
    override val headerBackground: Color = DefaultLightColors.heroTitleBackGround,
    override val labelColors: LabelColors = DefaultLightColors.labelColors,
    override val textColor: Color = DefaultLightColors.text,
) : SRDxpArticleColors {
    /**
     * Fixed per class rather than derived from the colours, so this set stays marked light even if
     * dark colours are passed in.
     */
    override val isDarkMode = false
}

/** Article colours of the dark palette. */
class DefaultDarkArticleColors(
    override val headerBackground: Color = DefaultDarkColors.heroTitleBackGround,
    override val labelColors: LabelColors = DefaultDarkColors.labelColors,
    override val textColor: Color = DefaultDarkColors.text,
) : SRDxpArticleColors {
    /**
     * Always true for this class, whatever colours the constructor receives.
     */
    override val isDarkMode = true
}
