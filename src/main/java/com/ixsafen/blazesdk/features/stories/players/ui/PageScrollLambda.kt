package com.ixsafen.blazesdk.features.stories.players.ui

import com.ixsafen.blazesdk.databinding.StoriesPlayerBinding

internal class PageScrollLambda(
    private val fragment: StoriesPlayerFragment,
    private val binding: StoriesPlayerBinding,
    private val smoothScroll: Boolean,
) {

    /**
     * The header of the page now shown is shown after a smooth scroll and hidden otherwise.
     */
    suspend operator fun invoke() {
        fragment.pagerController?.animateHeaderVisibility(
            position = binding.blazeStoriesViewPager.currentItem,
            show = smoothScroll
        )
    }
}
