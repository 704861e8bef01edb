/*
 * Supplies the default hero pieces: the dots indicator, a teaser item coloured from the theme set,
 * and the hero component. HeroComponent passes the interactions' action callback down to
 * DefaultHeroComponent. HeroItemComponent maps the hero colour set onto the parameters of an item.
 */
package ag.srdxp.content.element.hero.defaultimpl

import ag.srdxp.content.appearance.theme.SRDxpThemeSensitiveComposition
import ag.srdxp.content.element.common.components.indicators.DefaultDotsIndicatorComponent
import ag.srdxp.content.element.hero.SRDxpHeroColors
import ag.srdxp.content.element.hero.SRDxpHeroContentComposition
import ag.srdxp.content.element.hero.component.DefaultHeroComponent
import ag.srdxp.content.element.hero.component.DefaultHeroItemComponent
import ag.srdxp.domain.common.Action
import ag.srdxp.domain.content.ContentInteractions
import ag.srdxp.domain.content.hero.DefaultHeroContent
import ag.srdxp.domain.content.hero.HeroContent
import ag.srdxp.domain.teaser.Teaser
import androidx.compose.runtime.Composable

/**
 * The default hero: a pager of teasers in the 16:9 (1.77) ratio with dots below, in the colours
 * of the current theme.
 */
class DefaultHeroContentComposition(
    defaultColors: SRDxpHeroColors = DefaultLightHeroColors(),
    darkTheme: SRDxpHeroColors? = DefaultDarkHeroColors(),
) : SRDxpThemeSensitiveComposition<SRDxpHeroColors>(defaultColors, darkTheme),
    SRDxpHeroContentComposition {

    @Composable
    override fun DotsIndicatorComponent(count: Int, currentPage: Int) {
        DefaultDotsIndicatorComponent(count, currentPage)
    }

    @Composable
    override fun HeroItemComponent(onActionPerformed: ((Action) -> Unit)?, teaserItem: Teaser) {
        val colors = getColorsForTheme()
        // A null callback is replaced by a no-op, so the item always receives a function. The
        // colour set is resolved at each call.
        DefaultHeroItemComponent(
            onActionPerformed = onActionPerformed ?: {},
            teaser = teaserItem,
            labelColors = colors.labelColors,
            titleColor = colors.text,
            dateColor = colors.titleBoxBackground,
        )
    }

    @Composable
    override fun HeroComponent(content: HeroContent, interactions: ContentInteractions) {
        // Only DefaultHeroContent is drawn; other HeroContent subtypes compose nothing.
        if (content is DefaultHeroContent) {
            // 1.77 is the width to height ratio: 16 / 9 = 1.777, cut to two decimals.
            DefaultHeroComponent(content, 1.77f, interactions.onActionPerformed)
        }
    }
}
