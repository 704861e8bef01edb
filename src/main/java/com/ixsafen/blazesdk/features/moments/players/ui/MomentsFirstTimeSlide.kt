/*
 * Builds the first-time slide in code inside a frame: one centred vertical column holding two
 * styled texts, a list of instruction rows and a dismiss button. Every colour, size and font comes
 * from the style. The frame's own children act as the "already filled" flag.
 */
package com.ixsafen.blazesdk.features.moments.players.ui

import android.graphics.Typeface
import android.view.Gravity
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixsafen.blazesdk.extentions.setTypefaceFromResource
import com.ixsafen.blazesdk.first_time_slide.models.PlayerFirstTimeSlideItem
import com.ixsafen.blazesdk.first_time_slide.ui.FirstTimeSlideAdapter
import com.ixsafen.blazesdk.style.players.BlazeFirstTimeSlideTextStyle
import com.ixsafen.blazesdk.style.players.moments.BlazeMomentsPlayerFirstTimeSlideStyle

/**
 * Fills the moments player's first-time slide from [style] (once): its background, the main title
 * and subtitle, the visible instructions (next, previous, pause, play, then the custom ones) in a
 * list of [FirstTimeSlideAdapter], and the CTA button, which runs [onDismiss].
 */
internal fun FrameLayout.fillMomentsFirstTimeSlide(style: BlazeMomentsPlayerFirstTimeSlideStyle, onDismiss: () -> Unit) {
    // Any existing child means the slide was filled before, so showing it again does not stack a
    // second column.
    if (childCount > 0) return
    setBackgroundColor(context.getColor(style.backgroundColorResId))
    // The order is fixed, and hidden items are dropped before mapping. With pause hidden and two
    // custom items, the rows are next, previous, play, custom 1 and custom 2.
    val instructions = with(style.instructions) { listOf(next, previous, pause, play) + customs }
        .filter { it.isVisible }
        .map { PlayerFirstTimeSlideItem(it.headerText, it.descriptionText, it.iconDrawableResId) }
    val column = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        addView(slideText(style.mainTitle))
        addView(slideText(style.subtitle))
        addView(RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            // The list is submitted once, so instructions changed in the style after filling are
            // not shown.
            adapter = FirstTimeSlideAdapter().also { it.submitList(instructions) }
        })
        addView(Button(context).apply {
            text = style.cta.text
            textSize = style.cta.textSize
            setTextColor(context.getColor(style.cta.textColorResId))
            setBackgroundColor(context.getColor(style.cta.backgroundColorResId))
            setTypefaceFromResource(style.cta.fontResId, fallback = Typeface.DEFAULT)
            // Only a tap on the button runs onDismiss from here.
            setOnClickListener { onDismiss() }
        })
    }
    // Full width and wrapped height, with centre gravity, keep the column in the middle of the
    // frame vertically.
    addView(column, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
}

/**
 * Builds the shared centred text used for both the title and the subtitle, with the same colour
 * and font handling as the button.
 */
private fun FrameLayout.slideText(style: BlazeFirstTimeSlideTextStyle) = TextView(context).apply {
    text = style.text
    textSize = style.textSize
    gravity = Gravity.CENTER
    setTextColor(context.getColor(style.textColorResId))
    setTypefaceFromResource(style.fontResId, fallback = Typeface.DEFAULT)
}
