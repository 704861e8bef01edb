package com.ixsafen.blazesdk.first_time_slide.ui

import androidx.recyclerview.widget.DiffUtil
import com.ixsafen.blazesdk.first_time_slide.models.PlayerFirstTimeSlideItem

/**
 * [DiffUtil.ItemCallback] implementation to calculate the differences between
 * [PlayerFirstTimeSlideItem] objects in a RecyclerView.
 */
internal object FirstTimeSlideDiffCallback : DiffUtil.ItemCallback<PlayerFirstTimeSlideItem>() {

    /**
     * Checks whether two items represent the same data object.
     *
     * @param oldItem The old item to compare.
     * @param newItem The new item to compare.
     * @return `true` if both items are the same, `false` otherwise.
     */
    override fun areItemsTheSame(oldItem: PlayerFirstTimeSlideItem, newItem: PlayerFirstTimeSlideItem): Boolean {
        // Identity is full data-class equality. Any change to header, description or icon counts
        // as a different item, so RecyclerView removes and inserts it rather than rebinding it.
        return oldItem == newItem
    }

    /**
     * Checks whether two items have the same content.
     *
     * This method is only called if [areItemsTheSame] returns `true`.
     *
     * @param oldItem The old item to compare.
     * @param newItem The new item to compare.
     * @return `true` if both items have the same content, `false` otherwise.
     */
    override fun areContentsTheSame(oldItem: PlayerFirstTimeSlideItem, newItem: PlayerFirstTimeSlideItem): Boolean {
        // This is reached only for items that are already equal, so it always returns true.
        return oldItem == newItem
    }
}
