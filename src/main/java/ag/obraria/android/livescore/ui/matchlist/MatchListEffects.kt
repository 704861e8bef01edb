package ag.obraria.android.livescore.ui.matchlist

import ag.obraria.android.livescore.mvvm.models.HandballMatchData
import ag.obraria.android.livescore.mvvm.viewmodels.MatchesViewModel
import ag.obraria.android.livescore.ui.DateText
import ag.obraria.android.livescore.ui.common.Dimen
import ag.obraria.android.livescore.ui.common.MatchItem
import ag.obraria.android.livescore.utils.formatDateTime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import java.util.Calendar

/**
 * A tab of the match list was tapped: the pager moves to [toPage], and the view model keeps that
 * page so the list opens on it again.
 */
suspend fun ScrollToPageEffect(pagerState: PagerState, toPage: Int, matchesViewModel: MatchesViewModel) {
    matchesViewModel.currentPage = toPage
    pagerState.animateScrollToPage(toPage)
}

/** Scrolls a page's list to the position the match list picked (first live or last finished match). */
suspend fun AutoScrollEffect(initScrollPosition: Int, listState: LazyListState) {
    listState.scrollToItem(initScrollPosition)
}

/** Rows of the match list: a Calendar entry is its day header, a HandballMatchData a match row. */
fun MatchItemContent(items: List<Any>): @Composable LazyItemScope.(Any) -> Unit = { item ->
    when (item) {
        is Calendar -> DateText(
            text = formatDateTime(item.timeInMillis, "EEEE, dd.MM.yyyy"),
            modifier = Modifier.padding(Dimen.default)
        )
        is HandballMatchData -> MatchItem(matchData = item)
    }
}
