package com.ixsafen.blazesdk.features.stories.repos

import com.ixsafen.blazesdk.user_activity.models.responses.UserActivityInteraction
import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.extentions.coroutineContextOnIO
import com.ixsafen.blazesdk.features.stories.models.dto.StoryDtoMapper
import com.ixsafen.blazesdk.features.stories.models.responses.StoriesResponse
import com.ixsafen.blazesdk.features.stories.models.ui.StoriesInfo
import com.ixsafen.blazesdk.features.stories.models.ui.StoryModel
import com.ixsafen.blazesdk.players.models.Playable
import com.ixsafen.blazesdk.players.models.PlayerItem
import com.ixsafen.blazesdk.networking.response_handlers.ApiCallHandler
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.shared.results.ApiResult
import com.ixsafen.blazesdk.shared.results.ErrorResult
import com.ixsafen.blazesdk.shared.results.HttpErrorRemote
import com.ixsafen.blazesdk.shared.results.SuccessResult
import java.util.Date
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * SDK-level stories repository: stories per entry (a widget or a player) in memory, the settings
 * each entry was fetched with, and the flows the widgets and entry points observe.
 */
internal object StoriesRepositoryImpl : StoriesRepository {

    /** In-memory cache: entryId → stories, in the order they are shown. */
    private val storiesByEntryId = HashMap<String, MutableList<StoryModel>>()

    /** The settings each entry was last fetched with; a refresh re-runs them. */
    val storiesInfoCache = HashMap<String, StoriesInfo>()

    /** The request parameters each entry was last fetched with; a refresh re-sends them. */
    val paramsByEntryId = HashMap<String, Map<String, String?>?>()

    /** Emits an entry's id whenever its stories change. */
    private val entryUpdates = MutableSharedFlow<String>(
        replay = 0,
        extraBufferCapacity = 1500,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val entryUpdatesFlow: SharedFlow<String> = entryUpdates.asSharedFlow()

    /** The same updates as [entryUpdatesFlow], as the widgets read them. */
    val updatedWidgetIds: SharedFlow<String> get() = entryUpdatesFlow

    /** Expiry time of the assets per entry; a new map is set on each change, so collectors see it. */
    val expirationDates = MutableStateFlow<HashMap<String, Date>>(hashMapOf())

    /** The story index each entry's player last showed. */
    val selectedIndexes = MutableStateFlow<HashMap<String, Int>>(hashMapOf())

    /** Pending expiry refresh per entry. */
    private val expiryRefreshJobs = ConcurrentHashMap<String, Job>()

    override suspend fun fetchStories(
        dataSource: BlazeDataSourceType,
        entryId: String,
        params: Map<String, String?>?,
        broadcasterId: String,
        shouldOrderContentByReadStatus: Boolean,
        isRefresh: Boolean,
        clientSourceId: String?,
        entryContentId: String?,
    ): ApiResult<*> =
        try {
            val info = StoriesInfo(dataSource, shouldOrderContentByReadStatus, broadcasterId, clientSourceId, entryContentId)
            // A changed request empties the entry first; a refresh keeps what is shown until the answer arrives.
            if (!isRefresh && hasDataSourceChanged(entryId, dataSource, shouldOrderContentByReadStatus, broadcasterId, clientSourceId, entryContentId)) {
                clearEntry(entryId)
            }
            storiesInfoCache[entryId] = info
            paramsByEntryId[entryId] = params

            val requestParams = params.orEmpty().mapNotNull { (key, value) -> value?.let { key to it } }.toMap()
            when (val response = fetchFromSource(dataSource, requestParams)) {
                is ErrorResult -> response
                is SuccessResult -> {
                    val storiesResponse = response.value as StoriesResponse
                    val stories = StoryDtoMapper.toStoryModels(storiesResponse.result, storiesResponse.defaultAdsInfo)
                        .toMutableList()
                    stories.forEachIndexed { index, story ->
                        story.serverIndex = index
                        storiesResponse.assetsExpiryTime?.let { story.assetsExpiryTime = it }
                        story.isRead = story.pages.all { it.isRead == true }
                    }
                    if (shouldOrderContentByReadStatus && stories.size > 1) {
                        // Unread stories first; the sort is stable, so server order stays within each group.
                        stories.sortWith(compareBy { it.isRead })
                    }
                    stories.forEachIndexed { index, story ->
                        story.isFirstStory = index == 0
                        story.isLastStory = index == stories.lastIndex
                    }
                    storiesResponse.assetsExpiryTime?.let { entryExpiryTimeChanged(entryId, it) }
                    cacheStories(stories, entryId)
                    SuccessResult(stories.toList())
                }
                else -> response
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
            HttpErrorRemote(message = e.message, cause = e as? Exception)
        }

    override fun hasDataSourceChanged(
        entryId: String,
        dataSource: BlazeDataSourceType,
        shouldOrderContentByReadStatus: Boolean,
        broadcasterId: String,
        clientSourceId: String?,
        entryContentId: String?,
    ): Boolean =
        storiesInfoCache[entryId] !=
            StoriesInfo(dataSource, shouldOrderContentByReadStatus, broadcasterId, clientSourceId, entryContentId)

    /** The stories cached for an entry, as a new list of the cached objects. */
    fun getStories(entryId: String): List<StoryModel> =
        synchronized(storiesByEntryId) { storiesByEntryId[entryId]?.toList() } ?: emptyList()

    fun getCachedStories(entryId: String): List<StoryModel> =
        try {
            getStories(entryId)
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
            emptyList()
        }

    /** Re-fetches every known entry with its stored settings, one after another. */
    suspend fun refreshStories() {
        try {
            for ((entryId, info) in storiesInfoCache.toMap()) {
                fetchStories(
                    dataSource = info.dataSource,
                    entryId = entryId,
                    params = paramsByEntryId[entryId],
                    broadcasterId = info.broadcasterId,
                    shouldOrderContentByReadStatus = info.shouldOrderContentByReadStatus,
                    isRefresh = true,
                    clientSourceId = info.clientSourceId,
                    entryContentId = info.entryContentId,
                )
            }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    /** Marks [playable]'s page read (and its story, once all its pages are); the widgets showing it update. */
    fun markAsRead(playable: Playable) {
        val item = playable.item as? PlayerItem.StoryPageItem ?: return
        item.page.isRead = true
        item.story.isRead = item.story.pages.all { it.isRead == true }
        entriesHolding(item.story.id).forEach { entryUpdates.tryEmit(it) }
    }

    /** Stores the page [story] stopped at and which of [entryId]'s stories the player shows ([index]). */
    fun updateStory(story: StoryModel, pageId: String, isRefresh: Boolean, index: Int?, entryId: String) {
        synchronized(storiesByEntryId) {
            val stories = storiesByEntryId[entryId] ?: return
            val position = stories.indexOfFirst { it.id == story.id }
            if (position >= 0) stories[position] = story
        }
        if (index != null) {
            selectedIndexes.value = HashMap(selectedIndexes.value).apply { put(entryId, index) }
        }
        if (!isRefresh) entryUpdates.tryEmit(entryId)
    }

    /** The player left [storyId]: each entry holding it selects it, so its widget shows where viewing stopped. */
    fun release(storyId: String?) {
        storyId ?: return
        val indexes = HashMap(selectedIndexes.value)
        synchronized(storiesByEntryId) {
            entriesHolding(storyId).forEach { entryId ->
                indexes[entryId] = storiesByEntryId[entryId]?.indexOfFirst { it.id == storyId } ?: return@forEach
            }
        }
        selectedIndexes.value = indexes
    }

    /** Sets the viewer's [interactions] answers on the cached pages holding them; the entries holding them update. */
    fun applyInteractions(interactions: List<UserActivityInteraction>) {
        val answers = interactions.associate { it.interactionId to it.responseId }
        synchronized(storiesByEntryId) { storiesByEntryId.forEach { (entryId, stories) ->
            var changed = false
            stories.replaceAll { story ->
                if (story.pages.none { it.interaction?.id in answers }) return@replaceAll story
                changed = true
                story.copy(pages = story.pages.map { page ->
                    val interaction = page.interaction?.takeIf { it.id in answers } ?: return@map page
                    page.copy(interaction = interaction.copy(interactionValue = answers[interaction.id]))
                })
            }
            if (changed) entryUpdates.tryEmit(entryId)
        } }
    }

    private fun entriesHolding(storyId: String): List<String> =
        synchronized(storiesByEntryId) { storiesByEntryId.filterValues { stories -> stories.any { it.id == storyId } }.keys.toList() }

    fun clearEntry(entryId: String) {
        try {
            synchronized(storiesByEntryId) { storiesByEntryId[entryId]?.clear() }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    private fun cacheStories(stories: List<StoryModel>, entryId: String) {
        synchronized(storiesByEntryId) { storiesByEntryId[entryId] = stories.toMutableList() }
        entryUpdates.tryEmit(entryId)
    }

    private fun entryExpiryTimeChanged(entryId: String, expiryTime: Date) {
        expirationDates.value = HashMap(expirationDates.value).apply { put(entryId, expiryTime) }
        // The entry is re-fetched with its stored settings after 80% of the time left until expiry;
        // a new expiry replaces the entry's earlier timer, and one already past schedules none.
        val delayMillis = ((expiryTime.time - Date().time) * 0.8).toLong()
        if (delayMillis <= 0) {
            expiryRefreshJobs.remove(entryId)?.cancel()
            return
        }
        expiryRefreshJobs.put(entryId, BlazeSDK.coroutineContextOnIO().launch {
            DelayedEntryRefresh(delayMillis, entryId).invoke(this)
        })?.cancel()
    }

    private suspend fun fetchFromSource(dataSource: BlazeDataSourceType, params: Map<String, String>): ApiResult<*> =
        when (dataSource) {
            is BlazeDataSourceType.Labels -> ApiCallHandler.safeApiCall<StoriesResponse> { StoriesByLabelRequest(dataSource, params).invoke() }
            is BlazeDataSourceType.Ids -> ApiCallHandler.safeApiCall<StoriesResponse> { StoriesByIdsRequest(dataSource, params).invoke() }
            is BlazeDataSourceType.Search -> ApiCallHandler.safeApiCall<StoriesResponse> { StoriesBySearchRequest(dataSource, params).invoke() }
            is BlazeDataSourceType.Recommendations, is BlazeDataSourceType.DirectMediaSource, is BlazeDataSourceType.RemoteConfig ->
                HttpErrorRemote(message = "${dataSource::class.simpleName} is not a stories data source")
        }
}
