package com.ixsafen.blazesdk.players.inline

import com.ixsafen.blazesdk.players.ViewingRecordStore

/**
 * Pairs an entry id with a ViewingRecordStore.
 */
internal class ViewingRecordEntry(
    val entryId: String,
    val viewingRecordStore: ViewingRecordStore,
)
