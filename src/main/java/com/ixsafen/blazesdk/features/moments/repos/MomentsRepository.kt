package com.ixsafen.blazesdk.features.moments.repos

import com.ixsafen.blazesdk.features.moments.models.ui.MomentModel
import com.ixsafen.blazesdk.features.moments.models.ui.MomentsInfo
import com.ixsafen.blazesdk.players.PlayerEntryImpl
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * SDK-level moments repository: the moments cached per entry (widget or player) in memory, and a
 * flow that names each entry whose moments changed. As the moments players' playback host it
 * keeps where viewing stopped per entry.
 */
internal object MomentsRepository : PlayerEntryImpl() {
    /** In-memory cache: entry key → moments of that entry. */
    val momentsByKey = HashMap<String, MutableList<MomentModel>>()

    /** The request each entry was loaded with. */
    val momentsInfoByKey = HashMap<String, MomentsInfo>()

    private val refreshEvents = MutableSharedFlow<String>(
        extraBufferCapacity = 1500,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    /** Emits the entry key whenever the moments of that entry change. */
    val refreshEventsFlow: SharedFlow<String> = refreshEvents.asSharedFlow()

    /** Marks entries whose cached moments were changed in place. */
    val keyTracker = KeyTracker()

    class KeyTracker {
        fun mark(key: String) {
            refreshEvents.tryEmit(key)
        }
    }

    /** The moments cached for an entry, as a new list of the cached objects. */
    fun getCachedMoments(entryId: String): List<MomentModel> =
        momentsByKey[entryId]?.toList().orEmpty()

    fun cacheMoments(moments: List<MomentModel>, entryKey: String, info: MomentsInfo? = null) {
        momentsByKey[entryKey] = moments.toMutableList()
        info?.let { momentsInfoByKey[entryKey] = it }
        keyTracker.mark(entryKey)
    }

    fun clearEntry(entryKey: String) {
        momentsByKey.remove(entryKey)
        momentsInfoByKey.remove(entryKey)
        keyTracker.mark(entryKey)
    }

    /** Announces every cached entry again, so its observers re-read it. */
    suspend fun refreshMoments() {
        momentsByKey.keys.toList().forEach { keyTracker.mark(it) }
    }
}
