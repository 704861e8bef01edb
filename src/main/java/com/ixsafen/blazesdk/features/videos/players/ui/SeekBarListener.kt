package com.ixsafen.blazesdk.features.videos.players.ui

import androidx.media3.common.util.UnstableApi
import androidx.media3.ui.TimeBar

/**
 * Reports drags of a page's seek bar to the player's view model: the thumb moving, and where it is
 * let go (playback moves there). Only a page bound to a [VideosPlayer] reports.
 */
@androidx.annotation.OptIn(markerClass = [UnstableApi::class])
internal class SeekBarListener(private val holder: VideosPlayerViewHolder) : TimeBar.OnScrubListener {

    private val viewModel get() = (holder.listener as? VideosPlayer)?.viewModel

    override fun onScrubStart(timeBar: TimeBar, position: Long) {
        viewModel?.onSeekBarDragged(position)
    }

    override fun onScrubMove(timeBar: TimeBar, position: Long) {
        viewModel?.onSeekBarDragged(position)
        holder.updateProgressText(position, viewModel?.duration() ?: 0L)
    }

    override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
        if (!canceled) viewModel?.onSeekBarReleased(position, true)
    }
}
