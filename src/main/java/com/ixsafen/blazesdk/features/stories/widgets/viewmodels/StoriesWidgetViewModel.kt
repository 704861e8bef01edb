package com.ixsafen.blazesdk.features.stories.widgets.viewmodels

import com.ixsafen.blazesdk.analytics.enums.ContentType
import com.ixsafen.blazesdk.base_classes.FeatureFlags
import com.ixsafen.blazesdk.features.stories.models.ui.StoryModel
import com.ixsafen.blazesdk.features.stories.models.ui.toPlayable
import com.ixsafen.blazesdk.features.stories.repos.StoriesRepositoryImpl
import com.ixsafen.blazesdk.prefetch.PrefetchCallbacks
import com.ixsafen.blazesdk.prefetch.PrefetchScheduler
import com.ixsafen.blazesdk.shared.results.BlazeResult
import com.ixsafen.blazesdk.shared.results.ErrorResult
import com.ixsafen.blazesdk.shared.results.SuccessResult
import com.ixsafen.blazesdk.style.players.stories.BlazeStoryPlayerStyle
import com.ixsafen.blazesdk.widgets.models.WidgetItemModel
import com.ixsafen.blazesdk.widgets.viewmodels.BaseWidgetViewModel
import kotlinx.coroutines.Job

/**
 * ViewModel for managing the stories widget data and state of stories widget.
 */
internal class StoriesWidgetViewModel : BaseWidgetViewModel() {

    override val contentType: ContentType = ContentType.STORY
    var playerStyle: BlazeStoryPlayerStyle? = null
    private var storiesJob: Job? = null
    private var prefetchJob: Job? = null
    private var loadStoriesJob: Job? = null
    private var dataSourceJob: Job? = null
    /**
     * Fetches stories through the repository. On success their playable form goes to the prefetch
     * scheduler; on failure an error state is posted to items.
     */
    private suspend fun loadStories() {
        isLoading = false
        // Suspends until awaitReady returns, so the fetch never starts before that point.
        awaitReady()

        // Use repository for data fetching
        when (val result = StoriesRepositoryImpl.instance.fetchStories(
            dataSourceType = getDataSourceType(),
            query = getQuery(),
            widgetQuery = getQuery(),
            isRefresh = isRefresh
        )) {
            is SuccessResult -> {
                val stories = result.value
                // Each story is converted with toPlayable so the scheduler receives playables at
                // the configured caching level.
                stories.map { it.toPlayable() }.also { storyGroups ->
                    PrefetchScheduler.prefetchPlayables(
                        playables = storyGroups,
                        cachingLevel = getCachingLevel(),
                        prefetchCallbacks = PrefetchCallbacks,
                    )
                }
            }
            is ErrorResult -> {
                items.postValue(
                    BaseWidgetViewModel.State.Error(
                        BlazeResult.Error(errorMessage = "Failed to load stories")
                    )
                )
            }
        }
    }

    override fun toWidgetModels(items: List<StoryModel>): ArrayList<WidgetItemModel> {
        return items.map { story ->
            WidgetItemModel(
                story.id,
                story.title,
                story.duration,
                story.thumbnails,
                story.isLive,
                null,
                story.extraInfo,
                null,
                null,
                story.retrievedLanguages
            )
        } as ArrayList<WidgetItemModel>
    }

    override fun initialize() {
        // Loading starts on the IO scope inside safeExecute; startLoadingStories itself ignores
        // repeated starts.
        safeExecute {
            FeatureFlags.safeViewModelScopeIO(this) {
                startLoadingStories()
            }
        }
    }

    override fun refreshStories() {
        // While a data-source load is still running, a new one starts only if the repository
        // reports a changed data source. Otherwise the running load is kept.
        if (dataSourceJob?.isActive == true) {
            val hasDataSourceChanged = StoriesRepositoryImpl.instance.hasDataSourceChanged(
                getQuery() ,
                getDataSourceType() ,
                isRefresh ,
                getQuery() ,
            )

            if (hasDataSourceChanged) {
                // The running load is cancelled before its reference is replaced, so the old job
                // is not left running without a handle.
                dataSourceJob?.cancel()
                dataSourceJob = FeatureFlags.safeViewModelScopeIO(this) {
                    loadStories()
                }
            }

        } else {
            dataSourceJob = FeatureFlags.safeViewModelScopeIO(this) {
                loadStories()
            }
        }
    }

    /**
     * Cancels every job held here and drops the references.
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
        // Only the first call starts a load. loadStoriesJob is cleared only in onCleared, so later
        // calls return here.
        if (loadStoriesJob != null) return

        loadStoriesJob = FeatureFlags.safeViewModelScopeIO(this) {
            safeSuspendExecute {
                    loadStories()
            }
        }
    }
}
