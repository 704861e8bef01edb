/*
 * Treats every pair of Unit items as different, so each new list counts as all removals and
 * insertions.
 */
package com.ixsafen.blazesdk.widgets.skeletons

import androidx.recyclerview.widget.DiffUtil

internal class SkeletonDiffCallback : DiffUtil.ItemCallback<Unit>() {
    override fun areItemsTheSame(oldItem: Unit, newItem: Unit): Boolean {
        return false
    }

    override fun areContentsTheSame(oldItem: Unit, newItem: Unit): Boolean {
        return false
    }
}
