/*
 * Embeds a moments player in a host view by overriding the hooks of
 * BlazeBaseInlinePlayerContainer: loading the moments as playables, building the player view and
 * releasing it. Loading goes through internalPreloadContent, which hands off to
 * prefetchMomentsCoroutine. The container's delegate hears when a load starts and ends, on the
 * main thread. The first-time-slide callbacks are kept in fields and copied into each player view
 * when it is built. The companion's functions load moments without a player instance, either from
 * the repository cache or fresh.
 */
package com.ixsafen.blazesdk.features.moments.inline

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import com.ixsafen.blazesdk.ads.models.ui.BlazeMomentsAdsConfigType
import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.delegates.BlazePlayerInContainerDelegate
import com.ixsafen.blazesdk.delegates.models.BlazePlayerType
import com.ixsafen.blazesdk.extentions.dispatchOnIO
import com.ixsafen.blazesdk.features.moments.models.args.MomentsArgs
import com.ixsafen.blazesdk.features.moments.models.ui.MomentModel
import com.ixsafen.blazesdk.features.moments.models.ui.toPlayables
import com.ixsafen.blazesdk.features.moments.players.ui.MomentsPlayerRenderer
import com.ixsafen.blazesdk.features.moments.repos.MomentsRepository
import com.ixsafen.blazesdk.players.inline.BlazeBaseInlinePlayerContainer
import com.ixsafen.blazesdk.players.inline.ViewingRecordEntry
import com.ixsafen.blazesdk.players.models.MediaViewingRecord
import com.ixsafen.blazesdk.players.models.PlaybackStateType
import com.ixsafen.blazesdk.players.models.Playable
import com.ixsafen.blazesdk.players.models.PlayerSessionTracker
import com.ixsafen.blazesdk.prefetch.models.BlazeCachingLevel
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.shared.results.ApiResult
import com.ixsafen.blazesdk.shared.results.BlazeResult
import com.ixsafen.blazesdk.shared.results.ErrorResult
import com.ixsafen.blazesdk.shared.results.SuccessResult
import com.ixsafen.blazesdk.style.players.moments.BlazeMomentsPlayerStyle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The moments player embedded in a host view: the moments of [dataSource] (kept under
 * [containerId] in the moments repository) in a moments player view, or the placeholder of where
 * viewing stopped (see [BlazeBaseInlinePlayerContainer]).
 */
class BlazeMomentsInlinePlayer(
    lifecycleOwner: LifecycleOwner,
    viewModelStoreOwner: ViewModelStoreOwner,
    containerView: ViewGroup,
    containerId: String,
    private val shouldOrderMomentsByReadStatus: Boolean,
    private val dataSource: BlazeDataSourceType,
    private val playerStyle: BlazeMomentsPlayerStyle,
    playerInContainerDelegate: BlazePlayerInContainerDelegate?,
    private val cachePolicyLevel: BlazeCachingLevel = BlazeSDK.cachingLevel,
    private val momentsAdsConfigType: BlazeMomentsAdsConfigType = BlazeMomentsAdsConfigType.FIRST_AVAILABLE_ADS_CONFIG,
) : BlazeBaseInlinePlayerContainer(
    lifecycleOwner, viewModelStoreOwner, containerView, containerId, playerInContainerDelegate,
) {
    /**
     * Sent with every delegate load callback, so the host can tell this player's events apart from
     * other player types.
     */
    internal override val playerType = BlazePlayerType.MOMENTS

    /**
     * Keyed by the same containerId that loadPlayables loads the moments under.
     */
    internal override val viewingRecordEntry = ViewingRecordEntry(containerId, MomentsRepository)

    /**
     * Read only when createPlayerView builds a renderer, so a block set afterwards does not reach
     * a view that already exists.
     */
    private var onFirstTimeSlideStarted: (() -> Unit)? = null
    private var onFirstTimeSlideDismissed: (() -> Unit)? = null

    /** Runs when the player's first-time slide (the gesture instructions) shows. */
    fun setOnFirstTimeSlideStarted(block: () -> Unit) {
        onFirstTimeSlideStarted = block
    }

    /** Runs when the player's first-time slide is dismissed. */
    fun setOnFirstTimeSlideDismissed(block: () -> Unit) {
        // As with the start callback, only the last block set is kept.
        onFirstTimeSlideDismissed = block
    }

    /**
     * A true useLoadedContent becomes forceRefresh = false, so cached moments may be reused; false
     * forces a fresh fetch.
     */
    internal override suspend fun loadPlayables(useLoadedContent: Boolean): ApiResult<List<Playable>> {
        // Delegate calls are switched to the main thread because the loading itself runs on the
        // caller's dispatcher.
        withContext(Dispatchers.Main) { playerDelegate?.onDataLoadStarted(playerType, containerId) }
        // Passes true for prefetchEnabled, so the media of the loaded moments is prefetched as
        // well.
        val result = internalPreloadContent(
            containerId, dataSource, cachePolicyLevel, !useLoadedContent, true, playerStyle, shouldOrderMomentsByReadStatus,
        )
        // Only the SuccessResult type is checked at runtime; any other result leaves moments null.
        @Suppress("UNCHECKED_CAST")
        val moments = (result as? SuccessResult<List<MomentModel>>)?.value
        withContext(Dispatchers.Main) {
            // The error message is null when the result is not an ErrorResult.
            val loadResult: BlazeResult<Unit> =
                if (moments != null) BlazeResult.Success(Unit) else BlazeResult.Error(message = (result as? ErrorResult)?.errorMessage())
            // Reports the number of moments loaded, or 0 on failure. For example, 5 loaded moments
            // give a count of 5 and Success.
            playerDelegate?.onDataLoadComplete(playerType, containerId, moments?.size ?: 0, loadResult)
        }
        // On failure the ErrorResult is returned as it is, so the caller sees the original error.
        return if (moments != null) SuccessResult(moments.toPlayables()) else result as ErrorResult
    }

    /**
     * momentId set to record.lastViewedItemId makes the player open at the moment where viewing
     * stopped. storeOwner must be a FragmentActivity, or the cast throws.
     */
    internal override fun createPlayerView(
        owner: LifecycleOwner,
        storeOwner: ViewModelStoreOwner,
        record: MediaViewingRecord,
        autoPlay: Boolean,
        onDismiss: () -> Unit,
    ): View = MomentsPlayerRenderer(
        context = containerView.context,
        args = MomentsArgs(
            playerStyle = playerStyle,
            entryId = containerId,
            broadcasterId = broadcasterId,
            analyticsLabelExpressionRepresentation = dataSource.stringRepresentation,
            widgetType = null,
            playerSessionTracker = PlayerSessionTracker.NamedPlaybackState.Source(PlaybackStateType.VIEW),
            momentsAdsConfigType = momentsAdsConfigType,
            momentId = record.lastViewedItemId,
            cachingLevel = cachePolicyLevel,
            isEmbeddedInContainer = true,
            clientSourceId = containerId,
        ),
        savedInstanceState = null,
        hostingLifecycleOwner = owner,
        fragmentManager = storeOwner as FragmentActivity,
    ).also {
        // Hands over the callbacks that are current at build time.
        it.onFirstTimeSlideShown = onFirstTimeSlideStarted
        it.onFirstTimeSlideDismissed = onFirstTimeSlideDismissed
    }

    /**
     * A view that is not a MomentsPlayerRenderer is left as it is.
     */
    internal override fun releasePlayerView(view: View) {
        (view as? MomentsPlayerRenderer)?.release()
    }

    companion object {
        /**
         * Loads the moments of [dataSourceType] for [contentId] ahead of showing them (and
         * prefetches their media); failures are reported, not returned.
         */
        @JvmStatic
        @JvmOverloads
        fun preloadContent(
            contentId: String,
            dataSourceType: BlazeDataSourceType,
            cachingLevel: BlazeCachingLevel = BlazeSDK.cachingLevel,
            forceRefresh: Boolean = false,
        ) {
            // Returns at once; the loading runs on the IO dispatcher.
            BlazeSDK.dispatchOnIO { preloadContentCoroutine(contentId, dataSourceType, cachingLevel, forceRefresh) }
        }

        /** The moments of [contentId]: the cached ones unless [forceRefresh] or none are cached. */
        internal suspend fun fetchMoments(
            contentId: String,
            dataSourceType: BlazeDataSourceType,
            forceRefresh: Boolean,
            shouldOrderMomentsByReadStatus: Boolean = false,
        ): ApiResult<List<MomentModel>> {
            // The cache is read even when forceRefresh is set, but it is only used when
            // forceRefresh is false.
            val cached = MomentsRepository.getCachedMoments(contentId)
            // An empty cache counts as a miss and leads to a repository fetch.
            if (!forceRefresh && cached.isNotEmpty()) return SuccessResult(cached)
            // The repository's result is cast without checking the element type.
            @Suppress("UNCHECKED_CAST")
            return MomentsRepository.getMoments(dataSourceType, contentId, shouldOrderMomentsByReadStatus) as ApiResult<List<MomentModel>>
        }

        /**
         * The result is typed ApiResult<*>, so callers cast it to a list of MomentModel, as
         * loadPlayables and BlazeMomentsPlayerContainer.internalPrepareMoments do. The arguments
         * are passed on in a different order, with cachingLevel after playerStyle.
         */
        internal suspend fun internalPreloadContent(
            contentId: String,
            dataSourceType: BlazeDataSourceType,
            cachingLevel: BlazeCachingLevel,
            forceRefresh: Boolean,
            prefetchEnabled: Boolean,
            playerStyle: BlazeMomentsPlayerStyle?,
            shouldOrderMomentsByReadStatus: Boolean = false,
        ): ApiResult<*> = prefetchMomentsCoroutine(
            contentId, dataSourceType, forceRefresh, prefetchEnabled, playerStyle, cachingLevel, shouldOrderMomentsByReadStatus,
        )
    }
}
