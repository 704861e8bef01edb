package com.ixsafen.blazesdk.players.models.enums

/** Requests sent to open players through [com.ixsafen.blazesdk.shared.BlazeSDK.dismissPlayerEventFlow]. */
enum class PlaybackState {
    DISMISS_STORIES_PLAYER, DISMISS_MOMENTS_PLAYER, DISMISS_VIDEOS_PLAYER,
}
