package com.ixsafen.blazesdk.features.stories.players.ui

import com.ixsafen.blazesdk.databinding.StoriesPlayerBinding

internal class PageScrollLambda(
    private val fragment: StoriesPlayerFragment,
    private val binding: StoriesPlayerBinding,
    private val smoothScroll: Boolean,
) {

    /**
     * Header visibility follows the page now shown. It animates only for a smooth scroll.
     */
    suspend operator fun invoke() {
        fragment.pagerController?.animateHeaderVisibility(
            position = binding.blazeStoriesViewPager.currentItem,
            animate = smoothScroll
        )
    }
}
