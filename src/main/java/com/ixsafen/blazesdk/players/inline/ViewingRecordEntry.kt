package com.ixsafen.blazesdk.players.inline

import com.ixsafen.blazesdk.players.PlayerEntryImpl

/**
 * Pairs an entry id with the playback host that keeps its viewing records.
 */
internal class ViewingRecordEntry(
    val entryId: String,
    val viewingRecordStore: PlayerEntryImpl,
)
