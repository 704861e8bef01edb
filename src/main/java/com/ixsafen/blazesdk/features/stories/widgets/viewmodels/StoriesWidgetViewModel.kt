/*
 * Loads stories for a stories widget and sends them to the prefetch scheduler, or posts an error
 * state to items when the fetch fails. initialize starts one long-lived observer job and then the
 * first load. startLoadingStories runs at most one load job and records it as dataSourceJob.
 * refreshStories checks that job: while it is active, it swaps in a widget-state clear only if the
 * data source has changed; otherwise it starts a new load. onCleared cancels every job and sets it
 * to null.
 */
package com.ixsafen.blazesdk.features.stories.widgets.viewmodels

import com.ixsafen.blazesdk.analytics.enums.ContentType
import com.ixsafen.blazesdk.features.stories.models.ui.StoryModel
import com.ixsafen.blazesdk.features.stories.models.ui.toStoryGroup
import com.ixsafen.blazesdk.features.stories.repos.StoriesRepositoryImpl
import com.ixsafen.blazesdk.prefetch.PrefetchDefaults
import com.ixsafen.blazesdk.prefetch.PrefetchScheduler
import com.ixsafen.blazesdk.shared.results.BlazeResult
import com.ixsafen.blazesdk.shared.results.ErrorResult
import com.ixsafen.blazesdk.shared.results.SuccessResult
import com.ixsafen.blazesdk.style.players.stories.BlazeStoryPlayerStyle
import com.ixsafen.blazesdk.widgets.models.WidgetItemModel
import com.ixsafen.blazesdk.widgets.viewmodels.BaseWidgetViewModel
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * ViewModel for managing the stories widget data and state of stories widget.
 */
internal class StoriesWidgetViewModel : BaseWidgetViewModel() {

    override val contentType: ContentType = ContentType.STORY
    var playerStyle: BlazeStoryPlayerStyle? = null
    /**
     * While this is non-null, initialize starts no second set of observers.
     */
    private var storiesJob: Job? = null
    private var prefetchJob: Job? = null
    /**
     * Once set, later startLoadingStories calls return early; only onCleared resets it.
     */
    private var loadStoriesJob: Job? = null
    /**
     * refreshStories reads its isActive state to choose between checking for a data-source change
     * and starting a new load.
     */
    var dataSourceJob: Job? = null
    /**
     * Suspends in awaitReady before fetching, so the query, data-source type and caching level
     * read below come from the ready state.
     */
    suspend fun loadStories() {
        isLoading = false
        awaitReady()

        // Use repository for data fetching
        when (val result = StoriesRepositoryImpl.fetchStories(
            dataSource = getDataSourceType(),
            entryId = getQuery(),
            broadcasterId = getQuery(),
            shouldOrderContentByReadStatus = isRefresh,
        )) {
            is SuccessResult<*> -> {
                // SuccessResult is matched with a star projection, so the untyped value is cast to
                // List<StoryModel> with no check of its elements.
                @Suppress("UNCHECKED_CAST")
                val stories = result.value as List<StoryModel>
                // Each story is converted to its playlist so the scheduler receives them at the
                // configured caching level.
                stories.map { it.toStoryGroup() }.also { storyGroups ->
                    PrefetchScheduler.prefetchPlaylists(
                        playlists = storyGroups,
                        cachingLevel = getCachingLevel(),
                        trigger = PrefetchDefaults,
                    )
                }
            }
            is ErrorResult -> {
                // postValue lets this background IO coroutine set the error state.
                items.postValue(
                    BaseWidgetViewModel.State.Error(
                        BlazeResult.Error(errorMessage = "Failed to load stories")
                    )
                )
            }
        }
    }

    /**
     * Copies each story's id, title, thumbnails, read and live flags, extra info and retrieved
     * languages; duration, stream status and event time are always null. Empty input gives an
     * empty list.
     */
    fun toWidgetModels(items: List<StoryModel>): ArrayList<WidgetItemModel> {
        return items.map { story ->
            WidgetItemModel(
                id = story.id,
                title = story.title,
                thumbnails = story.thumbnails,
                isRead = story.isRead,
                isLive = story.isLive,
                duration = null,
                extraInfo = story.extraInfo,
                streamStatus = null,
                eventTime = null,
                retrievedLanguages = story.retrievedLanguages
            )
        } as ArrayList<WidgetItemModel>
    }

    override fun initialize() {
        safeExecute {
            // The observers subscribe before the first load starts, so its update is not missed.
            if (storiesJob == null) {
                storiesJob = safeViewModelScopeIO(CoroutineStart.UNDISPATCHED) {
                    // coroutineScope keeps storiesJob active until all three observers finish, so
                    // cancelling storiesJob cancels all of them.
                    coroutineScope {
                        launch(start = CoroutineStart.UNDISPATCHED) { ObserveFlowSuspendLambda(this@StoriesWidgetViewModel)() }
                        launch(start = CoroutineStart.UNDISPATCHED) { ObserveIndexSuspendLambda(this@StoriesWidgetViewModel)() }
                        // This third observer runs in the scope itself, after each launched child
                        // has run up to its first suspension.
                        ObserveStoriesFlowSuspendLambda(this@StoriesWidgetViewModel)()
                    }
                }
            }
            startLoadingStories()
        }
    }

    override fun refreshStories() {
        // An active job means a load or clear is still running, so it is replaced only when the
        // repository reports a changed data source; otherwise it keeps running.
        if (dataSourceJob?.isActive == true) {
            val hasDataSourceChanged = StoriesRepositoryImpl.hasDataSourceChanged(
                getQuery() ,
                getDataSourceType() ,
                isRefresh ,
                getQuery() ,
            )

            if (hasDataSourceChanged) {
                // The stale job is cancelled before the clear takes its place as dataSourceJob.
                dataSourceJob?.cancel()
                dataSourceJob = safeViewModelScopeIO {
                    ClearWidgetStateSuspendLambda(this)()
                }
            }

        } else {
            // A finished or missing job leads to a plain reload; this path neither checks nor sets
            // loadStoriesJob.
            dataSourceJob = safeViewModelScopeIO {
                loadStories()
            }
        }
    }

    /**
     * dataSourceJob may be the same Job as loadStoriesJob; cancelling a Job that is already
     * cancelled has no further effect.
     */
    override fun onCleared() {
        super.onCleared()
        storiesJob?.cancel()
        storiesJob = null
        loadStoriesJob?.cancel()
        loadStoriesJob = null
        dataSourceJob?.cancel()
        dataSourceJob = null
        prefetchJob?.cancel()
        prefetchJob = null
    }

    override fun startLoadingStories() {
        // This guard allows one initial load per ViewModel until onCleared sets loadStoriesJob to
        // null.
        if (loadStoriesJob != null) return

        loadStoriesJob = safeViewModelScopeIO {
            safeSuspendExecute {
                    loadStories()
            }
        }
        // The first load is the running data-source load a refresh checks.
        dataSourceJob = loadStoriesJob
    }
}
