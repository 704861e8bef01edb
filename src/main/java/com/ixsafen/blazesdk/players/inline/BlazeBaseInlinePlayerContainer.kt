package com.ixsafen.blazesdk.players.inline

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import coil.load
import com.ixsafen.blazesdk.delegates.BlazePlayerSourceDelegate
import com.ixsafen.blazesdk.delegates.models.BlazePlayerEvent
import com.ixsafen.blazesdk.delegates.models.BlazePlayerType
import com.ixsafen.blazesdk.players.BroadcastDispatcher
import com.ixsafen.blazesdk.players.contracts.BlazeInlinePlayerContract
import com.ixsafen.blazesdk.players.models.MediaViewingRecord
import com.ixsafen.blazesdk.players.models.Playable
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.shared.results.ApiResult
import com.ixsafen.blazesdk.shared.results.BlazeResult
import com.ixsafen.blazesdk.shared.results.ContentPreparationFailed
import com.ixsafen.blazesdk.shared.results.ErrorDomain
import com.ixsafen.blazesdk.shared.results.ErrorEvent
import com.ixsafen.blazesdk.shared.results.ErrorReason
import com.ixsafen.blazesdk.shared.results.SuccessResult
import com.ixsafen.blazesdk.shared.services.InternalErrorReporter
import java.util.UUID
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The base of the inline players: a host view ([containerView]) that shows either the embedded
 * player of its content or a placeholder, the preview of where viewing of that content last
 * stopped. Embedding loads the content first ([loadPlayables]), picks the record to start from
 * (the entry's [viewingRecordEntry] when it is still in the content, else the first playable) and
 * then fades between the player view and the placeholder; the [ModeManager] holds which of the two
 * is wanted, so a fade of the other one never runs. Events of the embedded player reach
 * [playerDelegate] through the broadcasts of [BroadcastDispatcher] addressed to [broadcasterId].
 */
abstract class BlazeBaseInlinePlayerContainer internal constructor(
    internal val lifecycleOwner: LifecycleOwner,
    internal val viewModelStoreOwner: ViewModelStoreOwner,
    val containerView: ViewGroup,
    val containerId: String,
    internal val playerDelegate: BlazePlayerSourceDelegate?,
) : BlazeInlinePlayerContract {

    /** The player type the delegate is told about. */
    internal abstract val playerType: BlazePlayerType

    /** Where viewing of this container's content last stopped is kept. */
    internal abstract val viewingRecordEntry: ViewingRecordEntry

    /** Loads the content to embed; [useLoadedContent] allows the content already in memory. */
    internal abstract suspend fun loadPlayables(useLoadedContent: Boolean): ApiResult<List<Playable>>

    /** Builds the player view of the content, starting at [record]; [onDismiss] closes it. */
    internal abstract fun createPlayerView(
        owner: LifecycleOwner,
        storeOwner: ViewModelStoreOwner,
        record: MediaViewingRecord,
        autoPlay: Boolean,
        onDismiss: () -> Unit,
    ): View

    /** Frees what [createPlayerView] built (its player), once the view has left the container. */
    internal open fun releasePlayerView(view: View) {}

    /** Every intent of the embedded player's broadcasts names this container as its broadcaster. */
    internal val broadcasterId: String = "$containerId-${UUID.randomUUID()}"

    /** Player events of the embedded player, after the delegate was told of them. */
    internal open val internalPlayerEventHandler: ((BlazePlayerEvent) -> Unit)? = null

    internal val modeManager = ModeManager()
    internal val transitions = InlineViewTransitions(modeManager)

    /** The embedded player's view while there is one. */
    internal var playerView: View? = null
        private set

    /** Shows the preview of [MediaViewingRecord] in the player's place. */
    internal val placeholderView: ImageView = ImageView(containerView.context).apply {
        scaleType = ImageView.ScaleType.CENTER_CROP
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        alpha = 0f
        visibility = View.GONE
    }

    private var autoPlay = false
    private var embedJob: Job? = null
    private var attachedContext: Context? = null
    private var receiver: BroadcastReceiver? = null
    private val lifecycleObserver = InlinePlayerLifecycleObserver(this, containerView.context)

    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        BlazeSDK.globalThrowableCatcher(throwable, null)
    }

    init {
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
    }

    override fun embedPlayer(autoPlay: Boolean) {
        modeManager.mode = PlayerItem.PLAYER
        val embedding = PlayerEmbeddingLambda(this, lifecycleOwner, viewModelStoreOwner)
        preloadContent(autoPlay, fromCache = true, onFinished = null, onComplete = null) { scope, entry ->
            embedding.invoke(scope, entry)
        }
    }

    override fun embedPlaceholder() {
        modeManager.mode = PlayerItem.PLACEHOLDER
        val embedding = PlaceholderEmbeddingLambda(this, null)
        preloadContent(playWhenReady = false, fromCache = true, onFinished = null, onComplete = null) { scope, entry ->
            embedding.invoke(scope, entry)
        }
    }

    override fun resetToPlaceholder() {
        embedJob?.cancel()
        modeManager.mode = PlayerItem.PLACEHOLDER
        attachPlaceholder()
        transitions.showPlaceholderView(placeholderView)
        removePlayerView()
    }

    override fun disposeContainer() {
        embedJob?.cancel()
        transitions.fadeInJob?.cancel()
        transitions.fadeOutJob?.cancel()
        modeManager.mode = PlayerItem.EMPTY
        removePlayerView()
        containerView.removeView(placeholderView)
        attachedContext?.let { unregisterBroadcastReceivers(it) }
        lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
    }

    /** The context the container's receivers are registered with. */
    internal fun attachContext(context: Context) {
        attachedContext = context
    }

    /** Listens to the broadcasts addressed to [broadcasterId]; registering twice is a no-op. */
    internal fun registerBroadcastReceivers(context: Context) {
        if (receiver != null) return
        val newReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                intent ?: return
                BroadcastDispatcher.handleIntent(
                    broadcasterId, playerDelegate, ErrorDomain.CONTAINER, intent, context, internalPlayerEventHandler,
                )
            }
        }
        ContextCompat.registerReceiver(
            context, newReceiver, IntentFilter(BlazeSDK.ENTRY_POINTS_BROADCAST_ACTION), ContextCompat.RECEIVER_NOT_EXPORTED,
        )
        receiver = newReceiver
    }

    internal fun unregisterBroadcastReceivers(context: Context) {
        val registered = receiver ?: return
        receiver = null
        try {
            context.unregisterReceiver(registered)
        } catch (e: IllegalArgumentException) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    /** Loads the content, then hands the record to start from to [entryHandler]. */
    private fun preloadContent(
        playWhenReady: Boolean,
        fromCache: Boolean,
        onFinished: (() -> Unit)?,
        onComplete: ((BlazeResult<Unit>) -> Unit)?,
        entryHandler: suspend (CoroutineScope, MediaViewingRecord) -> Unit,
    ) {
        embedJob?.cancel()
        embedJob = lifecycleOwner.lifecycleScope.launch(exceptionHandler) {
            PreloadContentLambda(
                this@BlazeBaseInlinePlayerContainer, onComplete, playWhenReady, fromCache, onFinished,
                lifecycleOwner, exceptionHandler, entryHandler,
            )()
        }
    }

    /**
     * Loads the content and hands a non-empty list to [collector]; an empty list or a failed load
     * is reported to [onComplete] and the delegate instead.
     */
    internal suspend fun preloadContentWithEmptyOrFailureHandling(
        isRuntimeReady: Boolean,
        onComplete: ((BlazeResult<Unit>) -> Unit)?,
        collector: suspend (List<Playable>) -> Unit,
    ) {
        val result = try {
            // the repositories read their databases: off the main thread
            withContext(Dispatchers.IO) { loadPlayables(isRuntimeReady) }
        } catch (e: Exception) {
            if (e is kotlinx.coroutines.CancellationException) throw e
            null
        }
        val playables = (result as? SuccessResult<List<Playable>>)?.value
        when {
            playables == null -> handleEmbeddingError(onHandled = { onComplete?.invoke(ContentPreparationFailed().toBlazeError()) })
            playables.isEmpty() -> withContext(Dispatchers.Main) {
                onComplete?.invoke(
                    BlazeResult.Error(
                        message = "No content for $containerId",
                        domain = ErrorDomain.CONTAINER,
                        reason = ErrorReason.NO_AVAILABLE_CONTENT_FOR_DATA_SOURCE,
                    ),
                )
            }
            else -> collector(playables)
        }
    }

    /**
     * Picks the record to start from: the one kept for the entry when [fromCache] and its item is
     * still in [models], else the first playable; hands it to [collector] and reports success.
     */
    internal suspend fun prepareViewingRecordWithFailureHandling(
        models: List<Playable>,
        playWhenReady: Boolean,
        fromCache: Boolean,
        onFinished: (() -> Unit)?,
        onComplete: ((BlazeResult<Unit>) -> Unit)?,
        collector: suspend (MediaViewingRecord) -> Unit,
    ) {
        autoPlay = playWhenReady
        val kept = if (fromCache) viewingRecordEntry.viewingRecordStore.records[viewingRecordEntry.entryId] else null
        val record = kept?.takeIf { record -> models.any { it.id == record.lastViewedItemId } }
            ?: models.first().let {
                MediaViewingRecord(it.id, 0, 0L, it.thumbnail ?: it.poster, null)
            }
        collector(record)
        withContext(Dispatchers.Main) {
            SuccessCallbackLambda(onComplete)()
            InvokeCallbackLambda(onFinished)()
        }
    }

    /** A failed preparation: reported, and a kept record it started from is dropped. */
    internal fun handlePrepareFailure(
        onComplete: ((BlazeResult<Unit>) -> Unit)?,
        onFinished: (() -> Unit)?,
        fromCache: Boolean,
    ) {
        if (fromCache) viewingRecordEntry.viewingRecordStore.records.remove(viewingRecordEntry.entryId)
        val error = ContentPreparationFailed()
        InternalErrorReporter.report(error)
        onComplete?.invoke(error.toBlazeError())
        onFinished?.invoke()
    }

    /** Reports [error] (to the delegate too when [notifyDelegate]) and then runs [onHandled], on the main thread. */
    internal suspend fun handleEmbeddingError(
        error: ErrorEvent = ContentPreparationFailed(),
        onHandled: () -> Unit,
        notifyDelegate: Boolean = true,
    ) {
        withContext(Dispatchers.Main) {
            if (notifyDelegate) {
                InternalErrorReporter.report(error)
                playerDelegate?.onDataLoadComplete(playerType, containerId, 0, error.toBlazeError())
            }
            onHandled()
        }
    }

    /** Embeds the player at [entry] while the player is wanted, then fades the placeholder off it. */
    internal suspend fun routePlayerEmbeddingByState(
        entry: MediaViewingRecord?,
        owner: LifecycleOwner,
        storeOwner: ViewModelStoreOwner,
    ) {
        if (!modeManager.isMode(PlayerItem.PLAYER)) return
        if (entry == null) {
            DismissPlayerLambda(this)()
            return
        }
        val view = playerView ?: createPlayerView(owner, storeOwner, entry, autoPlay) { internalDismissPlayer() }
            .also { playerView = it }
        if (view.parent == null) {
            containerView.addView(view, 0, matchParent())
            playerDelegate?.onPlayerDidAppear(playerType, containerId)
        }
        transitions.fadeOutJob?.cancel()
        transitions.fadeOutJob = owner.lifecycleScope.launch {
            FadeOutPlayerViewLambda(transitions, view, containerView, placeholderView) {}(this)
        }
    }

    /** Shows the preview of [entry] in the player's place while the placeholder is wanted; the player goes after the fade. */
    internal fun routePlaceholderEmbeddingByState(
        entry: MediaViewingRecord?,
        onComplete: (() -> Unit)?,
        scope: CoroutineScope,
    ) {
        if (!modeManager.isMode(PlayerItem.PLACEHOLDER)) return
        val snapshot = entry?.lastSnapshotOfLastViewedItemBitmap
        if (snapshot != null) {
            placeholderView.setImageBitmap(snapshot)
        } else if (entry?.previewImageUrl != null) {
            placeholderView.load(entry.previewImageUrl)
        }
        transitions.fadeInJob?.cancel()
        transitions.fadeInJob = scope.launch {
            FadeInPlaceholderLambda(transitions, containerView, placeholderView) {
                if (modeManager.isMode(PlayerItem.PLACEHOLDER)) removePlayerView()
                onComplete?.invoke()
            }(this)
        }
    }

    /** The embedded player asked to close: the placeholder takes its place at once. */
    internal fun internalDismissPlayer() {
        if (playerView == null) return
        modeManager.mode = PlayerItem.PLACEHOLDER
        attachPlaceholder()
        transitions.showPlaceholderView(placeholderView)
        removePlayerView()
        playerDelegate?.onPlayerDidDismiss(playerType, containerId)
    }

    private fun attachPlaceholder() {
        if (placeholderView.parent != containerView) {
            (placeholderView.parent as? ViewGroup)?.removeView(placeholderView)
            containerView.addView(placeholderView)
        }
        containerView.bringChildToFront(placeholderView)
    }

    private fun removePlayerView() {
        val view = playerView ?: return
        playerView = null
        containerView.removeView(view)
        releasePlayerView(view)
    }

    private fun matchParent() =
        ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
}
