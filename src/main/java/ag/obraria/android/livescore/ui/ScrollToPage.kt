/*
 * Suspends until the pager jumps straight to the page, without animation.
 */
package ag.obraria.android.livescore.ui

import androidx.compose.foundation.pager.PagerState

suspend fun ScrollToPage(pagerState: PagerState, page: Int) {
    pagerState.scrollToPage(page)
}
