package ag.srdxp.content.element.hero

import ag.srdxp.content.element.hero.defaultimpl.DefaultHeroContentComposition
import ag.srdxp.domain.content.ContentInteractions
import ag.srdxp.domain.content.hero.HeroContent
import ag.srdxp.domain.teaser.Teaser

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

/**
 * CompositionLocal to globalize extensions for the hero component
 */
val LocalDxpHeroContentComposition: ProvidableCompositionLocal<SRDxpHeroContentComposition> =
    compositionLocalOf { DefaultHeroContentComposition() }

/**
 * Interface to allow custom composables for the Hero element and its content
 */
interface SRDxpHeroContentComposition {
    /**
     * Custom implementation for the hero dots' indicator
     */
    @Composable
    fun DotsIndicatorComponent(
        count: Int,
        currentPage: Int,
    )

    /**
     * Custom implementation for the hero items
     */
    @Composable
    fun HeroItemComponent(
        onActionPerformed: ((ag.srdxp.domain.common.Action) -> Unit)?,
        teaserItem: Teaser
    )

    /**
     * Custom composition for the Hero Content element
     */
    @Composable
    fun HeroComponent(
        content: HeroContent,
        interactions: ContentInteractions
    )
}
