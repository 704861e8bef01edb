package com.ixsafen.blazesdk.style.players.videos

import android.graphics.Color
import com.ixsafen.blazesdk.style.presets.SeekBarStylePresets
import com.ixsafen.blazesdk.style.shared.models.BlazeDp
import com.ixsafen.blazesdk.style.shared.models.BlazeInsets
import com.ixsafen.blazesdk.utils.BlazeParcelable
import kotlinx.parcelize.Parcelize

/**
 * Style of the videos player a widget opens: its buttons, heading text, seek bar, CTA, the
 * live-status indicator and the back-to-live button, read by the player's view holder; a widget only passes the style on.
 */
@Parcelize
data class BlazeVideosPlayerStyle(
    var buttons: BlazeVideosPlayerButtonsStyle = BlazeVideosPlayerButtonsStyle(),
    var headingText: BlazeVideosPlayerHeadingTextStyle = BlazeVideosPlayerHeadingTextStyle(
        isVisible = true,
        fontResId = null,
        textColor = Color.WHITE,
        textSize = 16f,
        contentSource = BlazeVideosPlayerHeadingTextStyle.BlazeContentSource.TITLE,
        maxLines = 2,
    ),
    var seekBar: BlazeVideosPlayerSeekBarStyle = SeekBarStylePresets.createVideosSeekBarStyle(),
    var cta: BlazeVideosPlayerCtaStyle = BlazeVideosPlayerCtaStyle(
        cornerRadius = BlazeDp(8),
        textSize = 14f,
        fontResId = null,
        width = null,
        height = BlazeDp(40),
        icon = null,
        visibility = BlazeVideosPlayerCtaStyle.BlazeCTAVisibility.AlwaysVisible,
    ),
    var statusIndicator: BlazeVideosPlayerStatusIndicatorStyle = BlazeVideosPlayerStatusIndicatorStyle(
        isVisible = true,
        padding = BlazeInsets(BlazeDp(6), BlazeDp(2), BlazeDp(6), BlazeDp(2)),
        streamStates = BlazeVideosPlayerStatusIndicatorStreamStatesStyle(
            upcomingStreamState = indicatorState(true, "UPCOMING", Color.DKGRAY),
            liveStreamState = indicatorState(true, "LIVE", Color.RED),
            endedStreamState = indicatorState(false, "", Color.TRANSPARENT),
        ),
    ),
    var backToLiveButton: BlazeVideosPlayerBackToLiveButtonStyle = BlazeVideosPlayerBackToLiveButtonStyle(
        margins = BlazeInsets(BlazeDp(0), BlazeDp(0), BlazeDp(0), BlazeDp(0)),
        padding = BlazeInsets(BlazeDp(8), BlazeDp(4), BlazeDp(8), BlazeDp(4)),
        playbackStates = BlazeVideosPlayerBackToLiveButtonPlaybackStatesStyle(
            atLiveEdge = indicatorState(true, "LIVE", Color.RED),
            behindLive = indicatorState(true, "GO LIVE", Color.DKGRAY),
        ),
    ),
) : BlazeParcelable

/** A status indicator state: white 12 sp text on a rounded background of [color]. */
private fun indicatorState(isVisible: Boolean, text: String, color: Int) =
    BlazeVideosPlayerStatusIndicatorStateStyle(
        isVisible = isVisible,
        text = text,
        textStyle = BlazeVideosPlayerTextStyle(12f, Color.WHITE, null),
        backgroundColor = color,
        borderColor = Color.TRANSPARENT,
        borderWidth = BlazeDp(0),
        cornerRadius = BlazeDp(4),
    )
