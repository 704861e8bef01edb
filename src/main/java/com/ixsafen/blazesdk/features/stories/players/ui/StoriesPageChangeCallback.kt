/*
 * Turns ViewPager2 scroll events into view-model drag state, playback permission and page-change
 * reasons, and forwards selected pages to the fragment. A drag records SWIPE or SKIP in
 * fragment.pageChangeReason, which is later passed to scrollToPage. If a page is selected before
 * the pager is idle, the scroll is stored as fragment.pendingAction and runs when the pager next
 * reports idle.
 */
package com.ixsafen.blazesdk.features.stories.players.ui

import androidx.viewpager2.widget.ViewPager2
import com.ixsafen.blazesdk.extentions.isPagerIdle
import com.ixsafen.blazesdk.features.stories.players.viewmodels.DragState
import com.ixsafen.blazesdk.players.models.PageChangeReason

/**
 * Callback for handling page change events in the Stories players ViewPager2.
 *
 * @param fragment The Fragment that owns the ViewPager2.
 */
internal class StoriesPageChangeCallback(val fragment: StoriesPlayerFragment) : ViewPager2.OnPageChangeCallback() {

    override fun onPageScrollStateChanged(state: Int) {
        super.onPageScrollStateChanged(state)
        when (state) {
            ViewPager2.SCROLL_STATE_IDLE -> {
                fragment.viewModel.dragState = DragState.IDLE
                fragment.binding.blazeStoriesViewPager.isUserInputEnabled = true
                // A stored deferred page selection runs here in place of setPlaybackAllowed(true).
                fragment.pendingAction?.let {
                    it.invoke()
                } ?: run {
                    fragment.viewModel.setPlaybackAllowed(true)
                }

            }

            ViewPager2.SCROLL_STATE_DRAGGING -> {
                fragment.viewModel.dragState = DragState.DRAGGING_VIEW_PAGER
                fragment.viewModel.setPlaybackAllowed(false)
                // A fake drag means the page change was triggered programmatically
                fragment.pageChangeReason = if (fragment.binding.blazeStoriesViewPager.isFakeDragging) {
                    PageChangeReason.SKIP
                } else {
                    PageChangeReason.SWIPE
                }

            }

            ViewPager2.SCROLL_STATE_SETTLING -> {
                // Blocks touch input while the pager settles, so no new drag starts until the idle
                // state turns input back on.
                fragment.binding.blazeStoriesViewPager.isUserInputEnabled = false
            }
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels)
        // A positive pixel offset means the next page is partly on screen, so scrolling forward
        // from page 2 marks index 3 as reached before it is selected.
        if (positionOffsetPixels > 0) {
            fragment.viewModel.updateMaxIndexReached(position + 1)
        }
    }

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        fragment.viewModel.updateMaxIndexReached(position)

        // A null binding or pager, or a pager that is not idle, takes the deferred path.
        fragment.binding?.blazeStoriesViewPager?.takeIf(ViewPager2::isPagerIdle)?.also {
            fragment.scrollToPage(position, fragment.pageChangeReason)
        } ?: run {
            // Defer the page change until the pager becomes idle
            fragment.pendingAction = { selectPage(fragment, position) }
        }
    }

    private companion object {
        fun selectPage(
            fragment: StoriesPlayerFragment,
            position: Int
        ) = fragment.scrollToPage(position, fragment.pageChangeReason)
    }

}
