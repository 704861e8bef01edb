package com.ixsafen.blazesdk.style.players.videos

import android.graphics.Color
import android.widget.ImageView
import androidx.annotation.Keep
import com.ixsafen.blazesdk.style.players.BlazePlayerButtonCustomImageStates
import com.ixsafen.blazesdk.style.players.IPlayerItemButtonStyle
import com.ixsafen.blazesdk.style.shared.models.BlazeDp
import com.ixsafen.blazesdk.utils.BlazeParcelable
import kotlinx.parcelize.Parcelize

/** Style of one button of the videos player (play/pause, mute, exit, share, captions, ...). */
@Keep
@Parcelize
data class BlazeVideosPlayerButtonStyle(
    override var color: Int = Color.WHITE,
    override var height: BlazeDp = BlazeDp(24),
    override var width: BlazeDp = BlazeDp(24),
    override var scaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_CENTER,
    override var isVisible: Boolean = true,
    override var isVisibleForAds: Boolean = true,
    override var customImage: BlazePlayerButtonCustomImageStates? = null,
) : IPlayerItemButtonStyle, BlazeParcelable {

    @Keep
    companion object {
        /** A new default button style on every call: white, 24 dp, shown also while an ad plays. */
        fun base(): BlazeVideosPlayerButtonStyle = BlazeVideosPlayerButtonStyle()
    }
}
