package com.ixsafen.blazesdk.features.moments.widgets.viewmodels

import com.ixsafen.blazesdk.analytics.enums.ContentType
import com.ixsafen.blazesdk.features.moments.models.ui.MomentModel
import com.ixsafen.blazesdk.features.moments.repos.MomentsRepository
import com.ixsafen.blazesdk.shared.results.BlazeResult
import com.ixsafen.blazesdk.shared.results.SuccessResult
import com.ixsafen.blazesdk.widgets.models.WidgetItemModel
import com.ixsafen.blazesdk.widgets.viewmodels.BaseWidgetViewModel
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job

/**
 * ViewModel of a moments widget: loads the moments of its data source through the moments
 * repository, and shows what the repository caches under the widget's key.
 */
internal class MomentsWidgetViewModel : BaseWidgetViewModel() {

    override val contentType: ContentType = ContentType.MOMENT

    /** The running load; cleared when it ends, so the next start may load again. */
    var pendingJob: Job? = null
    private var observeJob: Job? = null

    /** The widget's entry in the moments repository. */
    fun currentKey(): String = getQuery()

    /** Waits until the widget was set up, so a load never starts without its data source. */
    suspend fun prepare() = awaitReady()

    /** Fetches the moments of the data source; the items come through the repository's updates. */
    suspend fun refreshLayout() {
        isLoading = false
        val result = MomentsRepository.getMoments(getDataSourceType(), currentKey(), isRefresh)
        if (result !is SuccessResult<*>) {
            items.postValue(State.Error(BlazeResult.Error(message = "Failed to load moments")))
        }
    }

    /** Shows the given moments as the widget's items. */
    fun updateEntries(moments: List<MomentModel>) {
        items.postValue(State.Success(toWidgetModels(moments)))
    }

    fun toWidgetModels(moments: List<MomentModel>): ArrayList<WidgetItemModel> = ArrayList(
        moments.map {
            WidgetItemModel(
                id = it.id,
                title = it.title,
                thumbnails = it.thumbnails,
                isRead = it.isRead,
                isLive = false,
                duration = it.duration,
                extraInfo = it.extraInfo,
                streamStatus = null,
                eventTime = null,
                retrievedLanguages = it.retrievedLanguages,
            )
        },
    )

    override fun initialize() {
        safeExecute {
            // The observer subscribes before the first load starts, so its update is not missed.
            if (observeJob == null) {
                observeJob = safeViewModelScopeIO(CoroutineStart.UNDISPATCHED) { CollectLoadLambda(this)() }
            }
            startLoadingStories()
        }
    }

    override fun refreshStories() {
        pendingJob?.cancel()
        pendingJob = safeViewModelScopeIO { ResetSuspendLambda(this)() }
    }

    override fun startLoadingStories() {
        if (pendingJob != null) return
        pendingJob = safeViewModelScopeIO { ResetSuspendLambda(this)() }
    }

    override fun onCleared() {
        super.onCleared()
        observeJob?.cancel()
        observeJob = null
        pendingJob?.cancel()
        pendingJob = null
    }
}
