/*
 * Resets, then pauses, the player at the pager's current page; does nothing while the fragment's
 * pager controller is null.
 */
package com.ixsafen.blazesdk.features.stories.players.ui

internal class PageSyncLambda(private val fragment: StoriesPlayerFragment) : suspend () -> Unit {
    override suspend operator fun invoke() {
        val page = fragment.binding.blazeStoriesViewPager.currentItem
        fragment.pagerController?.resetPlayerAt(page)
        fragment.pagerController?.pausePlayerAt(page)
    }
}
