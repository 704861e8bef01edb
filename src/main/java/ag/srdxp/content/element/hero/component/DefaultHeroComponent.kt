/*
 * Lays out the hero element as a horizontal pager of teasers, with page dots when there is more
 * than one teaser. The side padding comes from the screen width. Each page and the dots are drawn
 * by whichever SRDxpHeroContentComposition LocalDxpHeroContentComposition currently supplies. The
 * pager state decides which dot is current.
 */
package ag.srdxp.content.element.hero.component

import ag.srdxp.content.element.hero.LocalDxpHeroContentComposition
import ag.srdxp.domain.common.Action
import ag.srdxp.domain.content.hero.DefaultHeroContent
import ag.srdxp.domain.teaser.Teaser

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
internal fun DefaultHeroComponent(
    hero: DefaultHeroContent,
    assetRatio: Float,
    onActionPerformed: (action: Action) -> Unit,
) {
    // Example: a screen 600 dp wide gives 100 dp of padding on each side, while a screen 400 dp
    // wide gives none.
    val outerPadding = LocalConfiguration.current.screenWidthDp.dp.calculateHeroPadding()
    // An empty teaser list renders nothing, not even the dots.
    hero.teasers.takeIf { it.isNotEmpty() }?.let { teasers: List<Teaser> ->
        val pagerState = rememberPagerState { teasers.size }

        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = outerPadding,
                    end = outerPadding,
                )
                .aspectRatio(assetRatio),

        ) { pagerIndex ->
            LocalDxpHeroContentComposition.current.HeroItemComponent(
                onActionPerformed,
                teaserItem = teasers[pagerIndex]
            )
        }

        // A single teaser shows no dots. currentPage changes as the user swipes, and the indicator
        // recomposes with it.
        if (teasers.size > 1) {
            LocalDxpHeroContentComposition.current.DotsIndicatorComponent(
                teasers.size,
                pagerState.currentPage
            )
        }
    }
}

// No side padding on narrow screens, otherwise a sixth of the screen width
fun Dp.calculateHeroPadding(): Dp = if (this < 450.dp) 0.dp else this / 6
