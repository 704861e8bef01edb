/*
 * Reacts to each caption language value by resetting, then pausing, the player at the pager's
 * current page, and does nothing while the player is inactive.
 */
package com.ixsafen.blazesdk.features.stories.players.ui

import com.ixsafen.blazesdk.closed_captions.models.ui.CaptionLanguageModel

internal class ClosedCaptionsCollector(
    private val fragment: StoriesPlayerFragment
) {

    suspend fun collect(value: CaptionLanguageModel?) {
        if (!fragment.isPlayerActive()) return
        fragment.pagerController?.resetPlayerAt(fragment.binding.blazeStoriesViewPager.currentItem)
        fragment.pagerController?.pausePlayerAt(fragment.binding.blazeStoriesViewPager.currentItem)
    }
}
