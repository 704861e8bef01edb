package com.ixsafen.blazesdk.players.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** What started or moved a player session; the named states carry the name they are reported under. */
sealed class PlayerSessionTracker : Parcelable {
    sealed class NamedPlaybackState(val name: String) : PlayerSessionTracker() {
        /** The player was opened from outside the player (a widget, a link, a notification, ...). */
        @Parcelize
        data class Source(val type: PlaybackStateType) : NamedPlaybackState("Source")
    }
}

/** Where a player opened from a [PlayerSessionTracker.NamedPlaybackState.Source] was started. */
enum class PlaybackStateType {
    VIEW,
    FIRST_RUN,
    DEEPLINK,
    ENTRYPOINT,
    NOTIFICATION,
    RULE_ENGINE,
}
