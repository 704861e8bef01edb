/*
 * Shows the schedule held by the view model as swipeable pages: a loading screen while loading, a
 * tab row plus a horizontal pager when the state is ready, and a no-data screen for any other
 * state. In the ready case each group becomes one tab and one pager page, and its matches become a
 * lazy list with a Calendar day header before each new day. The shared pagerState drives both the
 * highlighted tab and the visible page. A launched effect works out initScrollPosition from the
 * live and finished matches, or from matchesViewModel.currentPage unless that is -1, and each page
 * passes it to AutoScrollEffect.
 */
package ag.obraria.android.livescore.ui.matchlist

import ag.obraria.android.livescore.mvvm.models.HandballMatchData
import ag.obraria.android.livescore.mvvm.models.HandballMatchStatus
import ag.obraria.android.livescore.mvvm.models.schedule.GroupItem
import ag.obraria.android.livescore.mvvm.models.schedule.MatchListState
import ag.obraria.android.livescore.mvvm.viewmodels.MatchesViewModel
import ag.obraria.android.livescore.ui.ItemsTitleTextTab
import ag.obraria.android.livescore.ui.LoadingScreen
import ag.obraria.android.livescore.ui.NoDataScreen
import ag.obraria.android.livescore.ui.NormalLabelSmallTextTab
import ag.obraria.android.livescore.ui.common.Dimen
import ag.obraria.android.livescore.ui.common.ScrollableTabCommon
import ag.obraria.android.livescore.ui.theme.HblFonts
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Tab
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import kotlinx.coroutines.launch
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun MatchList(matchesViewModel: MatchesViewModel) {
    // The delegate makes this composable recompose each time the view model's matches flow emits a
    // new state.
    val matchListState by matchesViewModel.matches.collectAsState()
    // Tab clicks run in a plain onClick lambda, so this composition-bound scope is what lets them
    // call the suspending ScrollToPageEffect.
    val scope = rememberCoroutineScope()
    when (val state = matchListState) {
        is MatchListState.Loading -> LoadingScreen()
        is MatchListState.Ready -> {
            // Tab index, content index and pager page index all line up, since every list here is
            // derived from state.content in order.
            val tabs = state.content.map { Pair(it.title, it.subtitle) }

            // pageCount is a lambda, so the pager reads the current tab count when it needs it.
            val pagerState =
                androidx.compose.foundation.pager.rememberPagerState(initialPage = state.initialPosition, pageCount = { tabs.size })

            // Keyed on initialPosition, so the animated scroll runs again only when a new Ready
            // state brings a different initial position.
            LaunchedEffect(state.initialPosition) {
                pagerState.animateScrollToPage(state.initialPosition)
            }

            // A plain local, not remembered: it resets to 0 on every recomposition, the effect
            // below writes to it, and each page's AutoScrollEffect reads the value it holds at
            // launch.
            var initScrollPosition = 0
            // Each pager page's list is built from its own group, so a neighbouring page composed
            // during a swipe shows its own matches.
            val pageHeaderLists = state.content.map { currentPage: GroupItem ->
                val gamesList = currentPage.matches

                // A Calendar entry is inserted as a day header before each match that starts a new day
                val headerList = mutableListOf<Any>()
                // The German SHORT style writes dates as dd.MM.yy, which is the pattern the
                // parsers below read back.
                val dateFormatDDMM = DateFormat.getDateInstance(DateFormat.SHORT, Locale.GERMANY)
                // An empty group gives an empty list, so its page shows no rows.
                if (gamesList.isNotEmpty()) {
                    gamesList.forEachIndexed { index, dataList ->
                        if (index == 0) {
                            // The first match always gets a day header; without a start time the
                            // Calendar keeps the current time.
                            val currentIndex = Calendar.getInstance(Locale.US)
                            dataList.startTime?.let { currentIndex.timeInMillis = it.toLong() }
                            headerList.add(currentIndex)
                            headerList.add(dataList)
                        } else {
                            // Falls back to the current time when the match has no start time.
                            var date = Date()
                            dataList.startTime?.let { date = Date(it.toLong()) }
                            // Formatting and then parsing drops the time of day, so 15:00 and
                            // 20:00 on the same day both become that day at 00:00 and compare
                            // equal.
                            val currentDate = SimpleDateFormat("dd.MM.yy", Locale.GERMANY).parse(
                                dateFormatDDMM.format(date)
                            )
                            // Without a start time the previous match is compared with the current date
                            gamesList[index - 1].startTime?.let { date = Date(it.toLong()) }
                            val previousDate = SimpleDateFormat("dd.MM.yy", Locale.GERMANY).parse(
                                dateFormatDDMM.format(date)
                            )
                            // Example: matches on 1 March 15:00, 1 March 20:00 and 2 March 18:00
                            // give [Calendar(1 Mar), m1, m2, Calendar(2 Mar), m3].
                            when {
                                currentDate == previousDate -> headerList.add(dataList)
                                currentDate != null -> {
                                    val currentIndex = Calendar.getInstance(Locale.US)
                                    dataList.startTime?.let { currentIndex.timeInMillis = it.toLong() }
                                    headerList.add(currentIndex)
                                    headerList.add(dataList)
                                }
                                else -> headerList.add(dataList)
                            }
                        }
                    }
                }
                headerList
            }
            // Reading pagerState.currentPage here recomposes this function when the page changes;
            // an index outside the list gives an empty list.
            val headerList = pageHeaderLists.getOrNull(pagerState.currentPage) ?: listOf()

            // Picks the initial list position: the first live match, else the last finished one,
            // unless the view model already holds a page
            LaunchedEffect(state.initialPosition) {
                // Only the list of the currently shown page is searched for live matches.
                if (headerList.count { it is HandballMatchData && it.isLive } > 0) {
                    if (matchesViewModel.currentPage == -1) {
                        val firstLive =
                            headerList.indexOfFirst { (it is HandballMatchData) && it.isLive }
                        // With [Calendar, m1, Calendar, live m3] firstLive is 3, so
                        // initScrollPosition becomes 4.
                        initScrollPosition += if (firstLive >= 0) firstLive + 1 else 0
                    } else {
                        // The stored value is used both as the list scroll position and as the
                        // pager page to jump to.
                        initScrollPosition = matchesViewModel.currentPage
                        pagerState.scrollToPage(initScrollPosition)
                    }
                } else {
                    if (matchesViewModel.currentPage == -1) {
                        val firstPost =
                            headerList.indexOfLast { (it is HandballMatchData) && (it.status == HandballMatchStatus.POST) }
                        initScrollPosition += if (firstPost >= 0) firstPost + 1 else 0
                    } else {
                        initScrollPosition = matchesViewModel.currentPage
                        pagerState.scrollToPage(initScrollPosition)
                    }
                }
            }
            // Every tab title uses the same extra-bold font.
            val fontFamily = HblFonts.sofiaSansExtraBold
            // The negative offset shifts the whole block up by the tab row height.
            Column(
                modifier = Modifier.offset(y = -Dimen.tabRowHeight),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Tabs are emitted in list order, so each tab's index is the pager page it
                        // selects.
                        ScrollableTabCommon(pagerState) {
                            tabs.forEachIndexed { index, textLines ->
                                if (index > -1) {
                                    // Selection follows the pager, so swiping also moves the
                                    // highlighted tab.
                                    val selected = pagerState.currentPage == index
                                    Tab(modifier = Modifier,
                                        selected = selected,
                                        onClick = {
                                            scope.launch {
                                                // The view model is passed along with the target
                                                // page index.
                                                ScrollToPageEffect(
                                                    pagerState = pagerState,
                                                    toPage = index,
                                                    matchesViewModel,
                                                )
                                            }
                                        },
                                        text = {
                                            Column(
                                                modifier = Modifier.padding(bottom = Dimen.five),
                                                horizontalAlignment = Alignment.CenterHorizontally
                                            ) {
                                                ItemsTitleTextTab(
                                                    text = textLines.first,
                                                    modifier = Modifier.padding(bottom = Dimen.tiny),
                                                    fontFamily = fontFamily
                                                )
                                                // The subtitle is optional; its second line appears
                                                // only when it is non-null.
                                                textLines.second?.let {
                                                    NormalLabelSmallTextTab(text = it)
                                                }
                                            }
                                        },
                                        selectedContentColor = Color.White,
                                        unselectedContentColor = Color.White.copy(alpha = 0.5f))
                                }
                            }
                        }
                        // The pager may compose neighbouring pages too, and each one looks up its
                        // own list by page index.
                        HorizontalPager(state = pagerState, modifier = Modifier) { page ->
                            val pageHeaderList = pageHeaderLists.getOrNull(page) ?: listOf()
                            // Each page remembers its own list state, so scroll positions are not
                            // shared between pages.
                            val listState = rememberLazyListState()
                            // Keyed on Unit, so the auto-scroll runs once each time this page
                            // enters composition.
                            LaunchedEffect(Unit) { AutoScrollEffect(initScrollPosition, listState) }
                            LazyColumn(
                                modifier = Modifier.fillMaxHeight(),
                                state = listState,
                                verticalArrangement = Arrangement.Top
                            ) {
                                // The page's list mixes Calendar day headers and HandballMatchData
                                // entries, and the same list is handed to MatchItemContent.
                                items(
                                    items = pageHeaderList,
                                    itemContent = MatchItemContent(
                                        items = pageHeaderList
                                    ),
                                )
                            }
                        }
                    }
                }
            }
        }
        else -> {
            // Covers every MatchListState other than Loading and Ready.
            NoDataScreen()
        }
    }
}
