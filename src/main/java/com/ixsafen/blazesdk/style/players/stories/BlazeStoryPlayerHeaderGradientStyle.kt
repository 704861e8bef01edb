package com.ixsafen.blazesdk.style.players.stories

import androidx.annotation.ColorInt
import androidx.annotation.Keep
import com.ixsafen.blazesdk.utils.BlazeParcelable
import kotlinx.parcelize.Parcelize

/**
 * Gradient drawn behind the stories player header (progress bar, title and buttons), from
 * [startColor] at the top to [endColor] below, so the header stays readable over bright pages.
 *
 * @property isVisible Whether the gradient is drawn.
 * @property startColor The top colour of the gradient.
 * @property endColor The bottom colour of the gradient.
 */
@Keep
@Parcelize
data class BlazeStoryPlayerHeaderGradientStyle(
    var isVisible: Boolean,
    @ColorInt var startColor: Int,
    @ColorInt var endColor: Int,
) : BlazeParcelable
