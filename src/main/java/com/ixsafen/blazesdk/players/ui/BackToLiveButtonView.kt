package com.ixsafen.blazesdk.players.ui

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import com.ixsafen.blazesdk.features.shared.models.ui_shared.BlazeLiveStreamEdgeState
import com.ixsafen.blazesdk.style.players.videos.BlazeVideosPlayerBackToLiveButtonStyle
import com.ixsafen.blazesdk.style.players.videos.BlazeVideosPlayerStatusIndicatorStateStyle

/**
 * The videos player's back-to-live button on a live stream: it shows the style's look for the
 * stream's edge state (at the live edge, or behind it).
 */
internal class BackToLiveButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : StatusIndicatorView(context, attrs, defStyleAttr) {

    private var style: BlazeVideosPlayerBackToLiveButtonStyle? = null
    private var edgeState = BlazeLiveStreamEdgeState.AT_LIVE_EDGE

    /** Whether playback is behind the live edge, so a tap has somewhere to jump to. */
    fun isBehindLive(): Boolean = edgeState == BlazeLiveStreamEdgeState.BEHIND_LIVE

    /** Takes the button's style (margins, padding, per-state look) and shows the current state. */
    fun setupView(style: BlazeVideosPlayerBackToLiveButtonStyle) {
        this.style = style
        (layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
            params.setMargins(style.margins.start.toPx, style.margins.top.toPx, style.margins.end.toPx, style.margins.bottom.toPx)
            layoutParams = params
        }
        applyState()
    }

    /** Follows the stream's edge state. */
    fun updateState(state: BlazeLiveStreamEdgeState) {
        edgeState = state
        applyState()
    }

    private fun applyState() {
        val style = style ?: return
        val state: BlazeVideosPlayerStatusIndicatorStateStyle = when (edgeState) {
            BlazeLiveStreamEdgeState.AT_LIVE_EDGE -> style.playbackStates.atLiveEdge
            BlazeLiveStreamEdgeState.BEHIND_LIVE -> style.playbackStates.behindLive
        }
        val icon = state.icon
        setupView(
            UiModel(
                isVisible = state.isVisible,
                text = state.text,
                textColor = state.textStyle.textColor,
                textSize = state.textStyle.textSize,
                fontResId = state.textStyle.fontResId,
                backgroundColor = state.backgroundColor,
                backgroundImageResId = state.backgroundImageResId,
                cornerRadius = state.cornerRadius,
                cornerRadiusRatio = state.cornerRadiusRatio,
                borderColor = state.borderColor,
                borderWidth = state.borderWidth.toPx,
                icon = icon?.let { UiModel.Icon(it.drawableResId, it.tintColor) },
                padding = style.padding,
            ),
        )
    }
}
