/*
 * Draws a scrollable tab row that stays in step with a PagerState: the pager's current page picks
 * the selected tab and places the white underline indicator.
 */
package ag.obraria.android.livescore.ui.common

import ag.obraria.android.livescore.R
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.zIndex

@Composable
fun ScrollableTabCommon(
    pagerState: PagerState,
    tabs: @Composable () -> Unit
) {
    // zIndex 100 draws the row above overlapping siblings; tabs that use the row's default content
    // colour render transparent.
    ScrollableTabRow(
        selectedTabIndex = pagerState.currentPage,
        modifier = Modifier
            .height(Dimen.tabRowHeight)
            .zIndex(100f),
        backgroundColor = colorResource(R.color.tabRowBackground),
        contentColor = Color.Transparent,
        edgePadding = Dimen.medium,
        tabs = tabs,
        indicator = { tabPositions ->
            tabPositions.getOrNull(pagerState.currentPage)?.let {
                // getOrNull draws no indicator when currentPage has no tab, e.g. page 4 with three
                // tabs.
                Box(
                    modifier = with(TabRowDefaults) { Modifier.tabIndicatorOffset(it) }
                        .height(Dimen.three)
                        .background(Color.White),
                )
            }
        }
    )
}
