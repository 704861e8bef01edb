package com.ixsafen.blazesdk.features.videos.models.ui

import android.os.Parcelable
import com.ixsafen.blazesdk.style.players.videos.BlazeVideosPlayerStyle
import kotlinx.parcelize.Parcelize

/**
 * How a videos player is laid out: full screen or compact (each maximized or [Minimized], with a
 * style for either state), or picture in picture with one style. The display mode says whether it
 * is maximized, and a maximized player where its playback came from ([FromPlayer] or [FromStatic]).
 */
sealed class PlayerPresentationMode : Parcelable {

    abstract val displayMode: DisplayMode

    @Parcelize
    data class FullscreenLayout(
        override val displayMode: DisplayMode,
        val maximizedStyle: BlazeVideosPlayerStyle,
        val minimizedStyle: BlazeVideosPlayerStyle,
    ) : PlayerPresentationMode()

    @Parcelize
    data class CompactLayout(
        override val displayMode: DisplayMode,
        val maximizedStyle: BlazeVideosPlayerStyle,
        val minimizedStyle: BlazeVideosPlayerStyle,
    ) : PlayerPresentationMode()

    /** Picture in picture is always maximized, its playback started by the player. */
    @Parcelize
    data class PipLayout(val style: BlazeVideosPlayerStyle) : PlayerPresentationMode() {
        override val displayMode: DisplayMode
            get() = DisplayMode.Maximized(FromPlayer)
    }

    /** Maximized (from a playback source) or [Minimized]. */
    sealed class DisplayMode : Parcelable {
        @Parcelize
        data class Maximized(val playbackSource: PlaybackSource) : DisplayMode()
    }

    /** What maximized the player: the player itself ([FromPlayer]) or a static start ([FromStatic]). */
    sealed class PlaybackSource : Parcelable
}
