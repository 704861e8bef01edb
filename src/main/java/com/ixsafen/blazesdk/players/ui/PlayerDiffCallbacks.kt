package com.ixsafen.blazesdk.players.ui

import androidx.recyclerview.widget.DiffUtil
import com.ixsafen.blazesdk.players.models.Playable

/**
 * Diff of a pager with one page per playable (moments, videos): a page is the same while its
 * playable id is, and is redrawn when anything in the playable changed.
 */
internal object PlayerDiffCallbacks : DiffUtil.ItemCallback<Playable>() {
    override fun areItemsTheSame(oldItem: Playable, newItem: Playable): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: Playable, newItem: Playable): Boolean = oldItem == newItem
}
