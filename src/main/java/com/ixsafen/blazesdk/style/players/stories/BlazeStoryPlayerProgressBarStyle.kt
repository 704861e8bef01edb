/*
 * Holds the background and progress colors for the story player's progress bar, as a parcelable
 * value.
 */
package com.ixsafen.blazesdk.style.players.stories

import androidx.annotation.ColorInt
import androidx.annotation.Keep
import com.ixsafen.blazesdk.utils.BlazeParcelable
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class BlazeStoryPlayerProgressBarStyle(
    @ColorInt var backgroundColor: Int,
    @ColorInt var progressColor: Int
) : BlazeParcelable
