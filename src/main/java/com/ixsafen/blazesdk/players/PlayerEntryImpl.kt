package com.ixsafen.blazesdk.players

import com.ixsafen.blazesdk.players.models.MediaViewingRecord

/**
 * A [PlaybackHost] that keeps, per entry, where viewing last stopped, so a player opened again
 * from the same entry can resume there.
 */
internal abstract class PlayerEntryImpl : PlaybackHost {
    /** Entry id → the last viewing record of that entry. */
    val records = HashMap<String, MediaViewingRecord>()
}
