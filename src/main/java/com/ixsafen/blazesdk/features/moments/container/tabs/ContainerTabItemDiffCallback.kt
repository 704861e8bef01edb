/*
 * Lets list diffing treat tab items with the same containerId as one tab, then use equals to
 * decide whether that tab changed and must be rebound.
 */
package com.ixsafen.blazesdk.features.moments.container.tabs

import androidx.recyclerview.widget.DiffUtil

import com.ixsafen.blazesdk.features.moments.container.tabs.models.BlazeMomentsContainerTabItem

internal class ContainerTabItemDiffCallback : DiffUtil.ItemCallback<BlazeMomentsContainerTabItem>() {
    override fun areItemsTheSame(
        oldItem: BlazeMomentsContainerTabItem, newItem: BlazeMomentsContainerTabItem
    ): Boolean = oldItem.containerId == newItem.containerId

    /**
     * Any field difference counts as a change here, not just the containerId.
     */
    override fun areContentsTheSame(
        oldItem: BlazeMomentsContainerTabItem, newItem: BlazeMomentsContainerTabItem
    ): Boolean = oldItem == newItem
}
