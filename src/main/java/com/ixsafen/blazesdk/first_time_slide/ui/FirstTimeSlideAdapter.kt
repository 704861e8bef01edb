/*
 * Shows first-time slide items in a RecyclerView: a list handed to this ListAdapter is diffed with
 * FirstTimeSlideDiffCallback, and each item is bound by a FirstTimeSlideViewHolder.
 */
package com.ixsafen.blazesdk.first_time_slide.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.ixsafen.blazesdk.databinding.FirstTimeSlideBinding
import com.ixsafen.blazesdk.first_time_slide.models.PlayerFirstTimeSlideItem

/**
 * Adapter for displaying list of [PlayerFirstTimeSlideItem] in a RecyclerView.
 */
internal class FirstTimeSlideAdapter :
    ListAdapter<PlayerFirstTimeSlideItem, FirstTimeSlideViewHolder>(FirstTimeSlideDiffCallback) {

    override fun onBindViewHolder(holder: FirstTimeSlideViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FirstTimeSlideViewHolder {
        // attachToRoot is false because the RecyclerView adds the item view itself; the parent
        // only supplies layout params.
        return FirstTimeSlideViewHolder(
            binding = FirstTimeSlideBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }
}
