package com.ixsafen.blazesdk.style.players

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import com.ixsafen.blazesdk.style.shared.models.BlazeDp
import com.ixsafen.blazesdk.utils.BlazeParcelable
import kotlinx.parcelize.Parcelize

/**
 * A player's seek bar in one playback state (playing or paused): whether it shows, the colours of
 * the played part, the rest and the thumb, its corner radius and height, and whether (and how big)
 * the thumb shows.
 */
@Keep
@Parcelize
data class BlazeSeekBarStyle(
    var isVisible: Boolean,
    @ColorInt var progressColor: Int,
    @ColorInt var backgroundColor: Int,
    var cornerRadius: BlazeDp,
    @ColorInt var thumbColor: Int,
    @DrawableRes var thumbImageResId: Int?,
    var isThumbVisible: Boolean,
    var height: BlazeDp,
    var thumbSize: BlazeDp,
) : BlazeParcelable
