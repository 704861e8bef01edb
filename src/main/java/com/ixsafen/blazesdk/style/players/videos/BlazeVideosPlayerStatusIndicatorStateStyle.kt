package com.ixsafen.blazesdk.style.players.videos

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import com.ixsafen.blazesdk.style.shared.models.BlazeDp
import com.ixsafen.blazesdk.utils.BlazeParcelable
import kotlinx.parcelize.Parcelize

/**
 * The videos player's status indicator in one stream state: its text and text style, background
 * (colour or image), border, corners (a radius, or a ratio of the height) and an optional icon.
 */
@Keep
@Parcelize
data class BlazeVideosPlayerStatusIndicatorStateStyle(
    var isVisible: Boolean,
    var text: String,
    var textStyle: BlazeVideosPlayerTextStyle,
    @ColorInt var backgroundColor: Int,
    @ColorInt var borderColor: Int,
    var borderWidth: BlazeDp,
    var cornerRadius: BlazeDp,
    var cornerRadiusRatio: Float? = null,
    @DrawableRes var backgroundImageResId: Int? = null,
    var icon: DrawableStyle? = null,
) : BlazeParcelable
