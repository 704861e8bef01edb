/*
 * Each time the fragment reaches STARTED, applies the stored muted flag to the player at the
 * pager's current page, but only if the fragment reports ready.
 */
package com.ixsafen.blazesdk.features.stories.players.ui

import androidx.lifecycle.Lifecycle

internal class StartedLifecycleLambda(private val fragment: StoriesPlayerFragment, private val enabled: Boolean) : suspend () -> Unit {
    override suspend fun invoke() {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            if (fragment.isReady()) {
                fragment.pagerController?.setMutedAt(enabled, fragment.binding.blazeStoriesViewPager.currentItem)
            }
        }
    }
}
