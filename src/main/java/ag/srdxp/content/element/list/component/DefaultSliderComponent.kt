/*
 * Shows the teasers of a list content as a horizontal pager with a dots indicator below it, and
 * asks the caller to load more content. Teasers are drawn by the supplied teaser composition.
 * onLoadIntoContent fires once when the list starts empty, and again whenever the last page is
 * composed while no load is running and no error is set.
 */
package ag.srdxp.content.element.list.component

import ag.srdxp.content.element.common.components.indicators.DefaultSliderDotsIndicatorComponent
import ag.srdxp.content.element.list.SRDxpListTeaserComposition
import ag.srdxp.domain.common.Action
import ag.srdxp.domain.content.list.ListContent
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch

@Composable
fun <T : ListContent> DefaultSliderComponent(
    content: T,
    teaserComposition: SRDxpListTeaserComposition,
    aspectRatio: Float,
    onActionPerformed: (Action) -> Unit,
    onLoadIntoContent: (T) -> Unit,
) {
    // Horizontal padding comes from the current screen width, so it is recomputed when the
    // configuration changes.
    val padding = calculatePadding(screenWidth = LocalConfiguration.current.screenWidthDp.dp)

    // An empty teaser list becomes null here, so neither the pager nor the indicator is composed;
    // only the initial load effect below runs.
    content.teasers.ifEmpty { null }?.let { teasers ->
        val pagerState = rememberPagerState(pageCount = { teasers.size })
        val coroutineScope = rememberCoroutineScope()

        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = padding, top = 0.dp, end = padding, bottom = 0.dp)
                .aspectRatio(ratio = aspectRatio),
        ) { page ->
            teaserComposition.TeaserComponent(
                teaser = teasers[page],
                listType = content.listType,
                itemWidth = Dp.Unspecified,
                numberOfColumns = -1,
                position = 0,
                onActionPerformed = onActionPerformed,
            )

            // Reaching the last page asks for more teasers, but not while a load is in progress or
            // after an error. This keeps repeated compositions of that page from starting parallel
            // or retried loads.
            if (page >= content.teasers.size - 1 && content.error == null && !content.isLoading) {
                onLoadIntoContent(content)
            }
        }

        // A single teaser gets no dots. Tapping a dot jumps straight to that page through
        // scrollToPage, a suspend call that needs the remembered coroutine scope.
        if (teasers.size > 1) {
            DefaultSliderDotsIndicatorComponent(
                itemCount = teasers.size,
                currentItem = pagerState.currentPage,
                onClick = { index: Int -> coroutineScope.launch { pagerState.scrollToPage(index) } },
            )
        }
    }

    // Keyed on Unit, so it runs only once when the component enters composition, requesting the
    // first load if no teasers exist yet.
    LaunchedEffect(Unit) {
        if (content.teasers.isEmpty()) {
            onLoadIntoContent(content)
        }
    }
}

/**
 * Narrow screens get no padding, wider ones a sixth of the width per side: 390.dp gives 0.dp,
 * while 600.dp gives 100.dp on each side.
 */
fun calculatePadding(screenWidth: Dp): Dp = if (screenWidth < 450.dp) 0.dp else screenWidth / 6
