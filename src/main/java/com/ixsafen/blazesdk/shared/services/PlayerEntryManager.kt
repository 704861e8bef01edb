/*
 * Tracks entry points for stories, moments and videos and reports their read status to
 * BlazeSDK.playerEntryPointDelegate. registerEntry stores an entry in the shared entries set and
 * reports it once straight away. loadStories, loadMoments and loadVideos each start at most one
 * collector on a repository flow, and every emission re-reports all registered entries of that
 * player type. Read state comes from the repositories' cached items, mapped by the get*Items
 * methods.
 */
package com.ixsafen.blazesdk.shared.services

import com.ixsafen.blazesdk.delegates.models.BlazePlayerType
import com.ixsafen.blazesdk.extentions.dispatchOnIO
import com.ixsafen.blazesdk.features.moments.repos.MomentsRepository
import com.ixsafen.blazesdk.features.stories.repos.StoriesRepositoryImpl
import com.ixsafen.blazesdk.features.videos.repos.VideosRepositoryImpl
import com.ixsafen.blazesdk.shared.BlazeSDK
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.ConcurrentHashMap

internal object PlayerEntryManager {
    /**
     * A concurrent key set lets collectors iterate it while entries are added or removed at the
     * same time.
     */
    val entries: MutableSet<EntryPointInfo> = ConcurrentHashMap.newKeySet()
    private var currentEntry: EntryPointInfo? = null

    /**
     * Non-null once a collector has been started for that type. The matching load method then
     * returns early, so each flow gets only one collector until the field is set back to null.
     */
    var storiesJob: Job? = null
    var momentsJob: Job? = null
    var videosJob: Job? = null

    fun registerEntry(
        entryId: String,
        dataSource: String?,
        dataSourceStringRepresentation: String,
        playerType: BlazePlayerType,
        ids: ArrayList<String>,
        getInMemoryItems: (String) -> List<EntryPointReadable>
    ) {
        val entry = EntryPointInfo(entryId, dataSource, dataSourceStringRepresentation, playerType, ids)
        entries.add(entry)

        // Reports the new entry immediately instead of waiting for the next repository emission.
        notifyReadStatus(entry) {
            fetchInMemoryItems(getInMemoryItems, entry, it)
        }
    }

    fun setCurrentEntry(
        entryId: String,
        dataSource: String?,
        dataSourceStringRepresentation: String,
        playerType: BlazePlayerType,
        ids: ArrayList<String>
    ) {
        currentEntry = EntryPointInfo(entryId, dataSource, dataSourceStringRepresentation, playerType, ids)
    }

    /**
     * Unlike clearEntry, this only removes matching entries from the set and leaves currentEntry
     * untouched.
     */
    fun removeEntry(entryIdToRemove: String) {
        entries.removeAll { entry ->
            matchesEntryIdToRemove(entryIdToRemove, entry)
        }
    }

    fun clearEntry(entryId: String) {
        if (currentEntry?.entryId == entryId) {
            currentEntry = null
        }

        entries.removeAll { entry ->
            matchesEntryId(entryId, entry)
        }
    }

    private fun matchesEntryIdToRemove(entryIdToRemove: String, entry: EntryPointInfo): Boolean {
        return entry.entryId == entryIdToRemove
    }

    private fun matchesEntryId(entryId: String, entry: EntryPointInfo): Boolean {
        return entry.entryId == entryId
    }

    // Always looks items up by the entry's own id, whatever id is passed in
    private fun fetchInMemoryItems(
        getInMemoryItems: (String) -> List<EntryPointReadable>,
        entry: EntryPointInfo,
        id: String
    ): List<EntryPointReadable> {
        return getInMemoryItems(entry.entryId)
    }

    fun loadStories() {
        if (storiesJob != null) return

        storiesJob = observeReadStatus(
            flow = StoriesRepositoryImpl.entryUpdatesFlow,
            type = BlazePlayerType.STORIES,
            getInMemoryItems = { entryId -> getStoryItems(entryId) }
        )
    }

    fun loadMoments() {
        if (momentsJob != null) return

        momentsJob = observeReadStatus(
            flow = MomentsRepository.refreshEventsFlow,
            type = BlazePlayerType.MOMENTS,
            getInMemoryItems = { entryId -> getMomentItems(entryId) }
        )
    }

    fun loadVideos() {
        if (videosJob != null) return

        videosJob = observeReadStatus(
            flow = VideosRepositoryImpl.entryUpdatesFlow,
            type = BlazePlayerType.VIDEOS,
            getInMemoryItems = { entryId -> getVideoItems(entryId) }
        )
    }

    // Re-reports the read statuses of the registered entries of the given player type on every emission
    private fun observeReadStatus(
        flow: Flow<*>,
        type: BlazePlayerType,
        getInMemoryItems: (String) -> List<EntryPointReadable>
    ): Job = BlazeSDK.dispatchOnIO {
        // Emitted values are ignored, and each emission only triggers a fresh report built from
        // the current caches.
        flow.collect {
            // filter copies the matching entries into a list first, so changes to the set during
            // reporting do not affect this pass.
            entries.filter { it.playerType == type }.forEach { entry ->
                notifyReadStatus(entry, getInMemoryItems)
            }
        }
    }

    private fun notifyReadStatus(
        entry: EntryPointInfo,
        getInMemoryItems: (String) -> List<EntryPointReadable>
    ) {
        val inMemoryItems = getInMemoryItems(entry.entryId)

        // all() is true for an empty list, so an entry with no cached items is reported as read.
        // For example, items a (read) and b (unread) give isRead false and statuses {a=true,
        // b=false}.
        val isRead = inMemoryItems.all { it.isRead }
        // If two items share an id, associate keeps the status of the last one.
        val itemsReadStatuses = inMemoryItems.associate { it.id to it.isRead }

        // When no delegate is set, the report is skipped without error.
        BlazeSDK.playerEntryPointDelegate?.onReadStatusChanged(
            entry.playerType,
            entry.sourceId,
            entry.dataSourceStringRepresentation,
            isRead,
            itemsReadStatuses
        )
    }

    /**
     * Converts the cached moments for the entry id into id and read pairs. An empty cache gives an
     * empty list, which notifyReadStatus reports as read.
     */
    fun getMomentItems(entryId: String): List<EntryPointReadable> {
        return MomentsRepository.getCachedMoments(entryId)
            .map { EntryPointReadable(it.id, it.isRead) }
    }

    fun getVideoItems(entryId: String): List<EntryPointReadable> {
        return VideosRepositoryImpl.getCachedVideos(entryId)
            .map { EntryPointReadable(it.id, it.isRead) }
    }

    fun getStoryItems(entryId: String): List<EntryPointReadable> {
        return StoriesRepositoryImpl.getCachedStories(entryId)
            .map { EntryPointReadable(it.id, it.isRead) }
    }
}
