/*
 * Supplies the light and dark hero colour sets. Their defaults come from the shared light and dark
 * palettes, and callers may override any single colour.
 */
package ag.srdxp.content.element.hero.defaultimpl

import ag.srdxp.content.appearance.colors.defaultimpl.DefaultDarkColors
import ag.srdxp.content.appearance.colors.defaultimpl.DefaultLightColors
import ag.srdxp.content.element.common.label.LabelColors
import ag.srdxp.content.element.hero.SRDxpHeroColors
import androidx.compose.ui.graphics.Color

/** Hero colours of the light palette. */
class DefaultLightHeroColors(
    override val labelColors: LabelColors = DefaultLightColors.labelColors,
    override val text: Color = DefaultLightColors.text,
    override val titleBoxBackground: Color = DefaultLightColors.heroTitleBackGround,
) : SRDxpHeroColors {
    /**
     * Constant per class and independent of the colours passed in.
     */
    override val isDarkMode = false
}

/** Hero colours of the dark palette. */
class DefaultDarkHeroColors(
    override val labelColors: LabelColors = DefaultDarkColors.labelColors,
    override val text: Color = DefaultDarkColors.text,
    override val titleBoxBackground: Color = DefaultDarkColors.heroTitleBackGround,
) : SRDxpHeroColors {
    /**
     * Always true for this class, even when light colours are passed in.
     */
    override val isDarkMode = true
}
