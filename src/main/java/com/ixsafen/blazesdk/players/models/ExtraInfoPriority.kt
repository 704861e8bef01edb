package com.ixsafen.blazesdk.players.models

/** Which side wins when the item's own extra info and its story's extra info share a key. */
internal enum class ExtraInfoPriority {
    PLAYABLE_WINS, PLAYLIST_WINS,
}
