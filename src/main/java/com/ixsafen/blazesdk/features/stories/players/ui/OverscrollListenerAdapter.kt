/*
 * Turns overscroll gestures on the fragment's pager into page-change requests, with haptic
 * feedback first; a skip and a swipe differ only in the PageChangeReason passed on.
 */
package com.ixsafen.blazesdk.features.stories.players.ui

import com.ixsafen.blazesdk.extentions.triggerHapticFeedback
import com.ixsafen.blazesdk.players.models.PageChangeReason
import com.ixsafen.blazesdk.utils.overscroll.OverscrollListener

internal class OverscrollListenerAdapter(
    private val host: StoriesPlayerFragment,
) : OverscrollListener {
    override fun onOverscrollSkip() {
        host.binding.root.context?.triggerHapticFeedback()
        host.requestPageChange(PageChangeReason.SKIP)
    }

    override fun onOverscrollSwipe() {
        host.binding.root.context?.triggerHapticFeedback()
        host.requestPageChange(PageChangeReason.SWIPE)
    }
}
