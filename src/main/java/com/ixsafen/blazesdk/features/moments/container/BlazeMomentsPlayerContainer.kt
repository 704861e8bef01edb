package com.ixsafen.blazesdk.features.moments.container

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import com.ixsafen.blazesdk.ads.models.ui.BlazeMomentsAdsConfigType
import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.delegates.BlazePlayerInContainerDelegate
import com.ixsafen.blazesdk.extentions.dispatchOnIO
import com.ixsafen.blazesdk.features.moments.inline.BlazeMomentsInlinePlayer
import com.ixsafen.blazesdk.features.moments.models.args.MomentsArgs
import com.ixsafen.blazesdk.features.moments.models.ui.MomentModel
import com.ixsafen.blazesdk.features.moments.players.ui.MomentsPlayerRenderer
import com.ixsafen.blazesdk.players.BroadcastDispatcher
import com.ixsafen.blazesdk.players.models.PlaybackStateType
import com.ixsafen.blazesdk.players.models.PlayerSessionTracker
import com.ixsafen.blazesdk.prefetch.models.BlazeCachingLevel
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.shared.results.ApiResult
import com.ixsafen.blazesdk.shared.results.BlazeResult
import com.ixsafen.blazesdk.shared.results.ErrorDomain
import com.ixsafen.blazesdk.style.players.moments.BlazeMomentsPlayerStyle
import java.util.UUID
import kotlinx.coroutines.launch

/**
 * A moments player shown in a host view ([containerView]) instead of a screen of its own: it
 * prepares the moments of [dataSource] (kept under [containerId]) and then puts a moments player
 * view over them into the container. Events of that player reach [playerInContainerDelegate]
 * through the broadcasts addressed to [broadcasterId] while the host is resumed.
 */
internal class BlazeMomentsPlayerContainer(
    val containerView: ViewGroup,
    val containerId: String,
    val dataSource: BlazeDataSourceType,
    val playerStyle: BlazeMomentsPlayerStyle = BlazeMomentsPlayerStyle(),
    val cachePolicyLevel: BlazeCachingLevel = BlazeSDK.cachingLevel,
    val shouldOrderMomentsByReadStatus: Boolean = false,
    val playerInContainerDelegate: BlazePlayerInContainerDelegate? = null,
    val momentsAdsConfigType: BlazeMomentsAdsConfigType = BlazeMomentsAdsConfigType.FIRST_AVAILABLE_ADS_CONFIG,
) {
    /** Every intent of the player's broadcasts names this container as its broadcaster. */
    val broadcasterId: String = "$containerId-${UUID.randomUUID()}"

    /** The moments player view while it is in the container. */
    var momentsPlayerWrapperView: MomentsPlayerRenderer? = null

    private var receiver: BroadcastReceiver? = null

    /**
     * Prepares the moments and shows their player in the container; [onMomentsPrepared] hears how
     * the preparation went (an empty list is a success that shows nothing).
     */
    fun startPlaying(
        lifecycleOwner: LifecycleOwner,
        viewModelStoreOwner: ViewModelStoreOwner,
        onMomentsPrepared: ((BlazeResult<Unit>) -> Unit)? = null,
    ) {
        lifecycleOwner.lifecycle.addObserver(BroadcastReceiverLifecycleObserver(this, containerView.context))
        val momentsArgs = MomentsArgs(
            playerStyle = playerStyle,
            entryId = containerId,
            broadcasterId = broadcasterId,
            analyticsLabelExpressionRepresentation = dataSource.stringRepresentation,
            widgetType = null,
            playerSessionTracker = PlayerSessionTracker.NamedPlaybackState.Source(PlaybackStateType.VIEW),
            momentsAdsConfigType = momentsAdsConfigType,
            cachingLevel = cachePolicyLevel,
            isEmbeddedInContainer = true,
            clientSourceId = containerId,
        )
        lifecycleOwner.lifecycleScope.launch {
            momentsPreparationRunner(this@BlazeMomentsPlayerContainer, lifecycleOwner, momentsArgs, viewModelStoreOwner, onMomentsPrepared)
        }
    }

    /** Takes the player out of the container and frees it. */
    fun dismissPlayer() {
        momentsPlayerWrapperView?.let {
            containerView.removeView(it)
            it.release()
        }
        momentsPlayerWrapperView = null
    }

    fun createMomentsPlayerWrapperView(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        momentsArgs: MomentsArgs?,
        viewModelStoreOwner: ViewModelStoreOwner,
    ): MomentsPlayerRenderer = MomentsPlayerRenderer(
        context = context,
        args = requireNotNull(momentsArgs),
        savedInstanceState = null,
        hostingLifecycleOwner = lifecycleOwner,
        fragmentManager = viewModelStoreOwner as FragmentActivity,
    )

    /** Listens to the broadcasts addressed to [broadcasterId]; registering twice is a no-op. */
    fun registerBroadcastReceivers(context: Context) {
        if (receiver != null) return
        val newReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                intent ?: return
                BroadcastDispatcher.handleIntent(broadcasterId, playerInContainerDelegate, ErrorDomain.CONTAINER, intent, context)
            }
        }
        ContextCompat.registerReceiver(
            context, newReceiver, IntentFilter(BlazeSDK.ENTRY_POINTS_BROADCAST_ACTION), ContextCompat.RECEIVER_NOT_EXPORTED,
        )
        receiver = newReceiver
    }

    fun unregisterBroadcastReceivers(context: Context) {
        val registered = receiver ?: return
        receiver = null
        try {
            context.unregisterReceiver(registered)
        } catch (e: IllegalArgumentException) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    companion object {
        /**
         * Loads the moments of [dataSource] for [containerId] ahead of showing them; [onMomentsPrepared]
         * hears how it went, on the main thread.
         */
        fun prepareMoments(
            containerId: String,
            dataSource: BlazeDataSourceType,
            cachePolicyLevel: BlazeCachingLevel = BlazeSDK.cachingLevel,
            shouldOrderMomentsByReadStatus: Boolean = false,
            onMomentsPrepared: (BlazeResult<Unit>) -> Unit = {},
        ) {
            BlazeSDK.dispatchOnIO {
                momentsPrepareResultHandler(containerId, dataSource, cachePolicyLevel, shouldOrderMomentsByReadStatus, onMomentsPrepared)
            }
        }

        /**
         * The moments of [containerId] (fetched again when [bypassCache]), with their media
         * prefetched.
         */
        suspend fun internalPrepareMoments(
            containerId: String,
            dataSource: BlazeDataSourceType,
            cachePolicyLevel: BlazeCachingLevel,
            shouldOrderMomentsByReadStatus: Boolean,
            bypassCache: Boolean,
            playerStyle: BlazeMomentsPlayerStyle?,
        ): ApiResult<List<MomentModel>> {
            @Suppress("UNCHECKED_CAST")
            return BlazeMomentsInlinePlayer.internalPreloadContent(
                containerId, dataSource, cachePolicyLevel, bypassCache, true, playerStyle, shouldOrderMomentsByReadStatus,
            ) as ApiResult<List<MomentModel>>
        }
    }
}
