package com.ixsafen.blazesdk.first_time_slide.ui

import android.graphics.Typeface
import androidx.recyclerview.widget.RecyclerView
import com.ixsafen.blazesdk.databinding.FirstTimeSlideBinding
import com.ixsafen.blazesdk.extentions.setTypefaceFromResource
import com.ixsafen.blazesdk.first_time_slide.models.PlayerFirstTimeSlideItem

/**
 * ViewHolder for displaying a single [PlayerFirstTimeSlideItem] in a RecyclerView.
 *
 * @param binding The [com.ixsafen.blazesdk.databinding.FirstTimeSlideBinding] instance used to bind the view.
 */
internal class FirstTimeSlideViewHolder(
    private val binding: FirstTimeSlideBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Binds the given [PlayerFirstTimeSlideItem] data to the view.
     *
     * @param item The first-time slide item to display.
     */
    fun bind(item: PlayerFirstTimeSlideItem) {

        // The icon is set as the view background, so it fills the view bounds rather than being
        // scaled as image content.
        binding.icon.setBackgroundResource(item.icon)
        binding.blazeFirstTimeSlideHeader.text = item.header.text
        // TextView.setTextSize(float) reads the value in scaled pixels (sp).
        binding.blazeFirstTimeSlideHeader.textSize = item.header.textSize
        binding.blazeFirstTimeSlideDescription.text = item.description.text
        binding.blazeFirstTimeSlideDescription.textSize = item.description.textSize
        // textColorResId must be a color resource ID. getColor resolves it against the item view's
        // context and throws if the ID is not found.
        binding.blazeFirstTimeSlideHeader.setTextColor(binding.root.context.getColor(item.header.textColorResId))
        binding.blazeFirstTimeSlideDescription.setTextColor(binding.root.context.getColor(item.description.textColorResId))

        // Both text views pass Typeface.DEFAULT as the fallback for their font resource.
        binding.blazeFirstTimeSlideDescription.setTypefaceFromResource(
            item.description.fontResId,
            fallback = Typeface.DEFAULT
        )
        binding.blazeFirstTimeSlideHeader.setTypefaceFromResource(
            item.header.fontResId,
            fallback = Typeface.DEFAULT
        )
    }
}
