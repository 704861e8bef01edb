package com.ixsafen.blazesdk.widgets.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixsafen.blazesdk.analytics.enums.ContentType
import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.prefetch.models.BlazeCachingLevel
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.shared.results.BlazeResult
import com.ixsafen.blazesdk.widgets.models.WidgetItemModel
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * State of a widget: what it was set up with (id, data source, caching level, order by read
 * status) and the items it shows. Content loads wait until [setup] has run and the widget's
 * observer follows its repository's updates, so the update of its first load is not missed.
 */
internal abstract class BaseWidgetViewModel : ViewModel() {

    /** What a widget shows: its items, or the error that ended a load. */
    sealed class State {
        data class Success(val items: List<WidgetItemModel>) : State()
        data class Error(val error: BlazeResult.Error) : State()
    }

    abstract val contentType: ContentType

    val items = MutableLiveData<State>()

    /** The index of the item the player last showed, null when none. */
    val selectedIndex = MutableLiveData<Int?>()

    var isLoading = false

    /** The widget orders its items unread first. */
    var isRefresh = false

    private var widgetId: String = ""
    private var dataSourceType: BlazeDataSourceType? = null
    private var cachingLevel: BlazeCachingLevel = BlazeSDK.cachingLevel
    private val ready = CompletableDeferred<Unit>()

    /** Completed by the widget's observer once it has subscribed to its repository's updates. */
    val observing = CompletableDeferred<Unit>()

    fun setup(
        widgetId: String,
        dataSourceType: BlazeDataSourceType,
        cachingLevel: BlazeCachingLevel,
        shouldOrderWidgetByReadStatus: Boolean,
    ) {
        this.widgetId = widgetId
        this.dataSourceType = dataSourceType
        this.cachingLevel = cachingLevel
        this.isRefresh = shouldOrderWidgetByReadStatus
        ready.complete(Unit)
    }

    fun widgetId(): String = widgetId

    /** The widget's entry in the repositories is its id. */
    fun getQuery(): String = widgetId

    fun getDataSourceType(): BlazeDataSourceType =
        dataSourceType ?: throw IllegalStateException("widget $widgetId has no data source")

    fun getCachingLevel(): BlazeCachingLevel = cachingLevel

    suspend fun awaitReady() {
        ready.await()
        observing.await()
    }

    /** Drops what the widget shows before a load with another data source. */
    fun clearWidgetState() {
        items.postValue(State.Success(emptyList()))
        selectedIndex.postValue(null)
    }

    /** Launches on IO in the view model's scope; a failure goes to the SDK's catcher. */
    fun safeViewModelScopeIO(
        start: CoroutineStart = CoroutineStart.DEFAULT,
        block: suspend () -> Unit,
    ): Job = viewModelScope.launch(Dispatchers.IO, start) {
        safeSuspendExecute(block)
    }

    fun safeExecute(block: () -> Unit) {
        try {
            block()
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    suspend fun safeSuspendExecute(block: suspend () -> Unit) {
        try {
            block()
        } catch (e: kotlinx.coroutines.CancellationException) {
            throw e
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    abstract fun initialize()

    abstract fun refreshStories()

    abstract fun startLoadingStories()
}
