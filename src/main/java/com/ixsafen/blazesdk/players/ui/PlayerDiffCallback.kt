package com.ixsafen.blazesdk.players.ui

import androidx.recyclerview.widget.DiffUtil
import com.ixsafen.blazesdk.players.models.Playlist

/**
 * Diff of the stories pager's pages (one playlist each): a page is the same while its playlist id
 * is, and is redrawn when anything in the playlist changed.
 */
internal object PlayerDiffCallback : DiffUtil.ItemCallback<Playlist>() {
    override fun areItemsTheSame(oldItem: Playlist, newItem: Playlist): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: Playlist, newItem: Playlist): Boolean = oldItem == newItem
}
