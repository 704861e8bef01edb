package com.ixsafen.blazesdk.style.players.moments

import android.graphics.Color
import android.widget.ImageView
import androidx.annotation.Keep
import com.ixsafen.blazesdk.style.players.BlazePlayerButtonCustomImageStates
import com.ixsafen.blazesdk.style.players.IPlayerItemButtonStyle
import com.ixsafen.blazesdk.style.shared.models.BlazeDp
import com.ixsafen.blazesdk.utils.BlazeParcelable
import kotlinx.parcelize.Parcelize

/** Style of one button of the moments player (exit, mute, share, like, captions). */
@Keep
@Parcelize
data class BlazeMomentsPlayerButtonStyle(
    override var color: Int = Color.WHITE,
    override var height: BlazeDp = BlazeDp(24),
    override var width: BlazeDp = BlazeDp(24),
    override var scaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_CENTER,
    override var isVisible: Boolean = true,
    override var isVisibleForAds: Boolean = false,
    override var customImage: BlazePlayerButtonCustomImageStates? = null,
) : IPlayerItemButtonStyle, BlazeParcelable
