package com.ixsafen.blazesdk.utils.overscroll

/**
 * Told when the viewer pulls a pager past its edge page; the player turns each into a page change
 * with that reason ([onOverscrollSkip]: a skip, [onOverscrollSwipe]: a swipe).
 */
internal interface OverscrollListener {
    fun onOverscrollSkip()

    fun onOverscrollSwipe()
}
