package com.ixsafen.blazesdk.players

import android.content.Context
import android.content.Intent
import com.ixsafen.blazesdk.delegates.BlazePlayerSourceDelegate
import com.ixsafen.blazesdk.delegates.models.BlazePlayerEvent
import com.ixsafen.blazesdk.delegates.models.BlazePlayerType
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.shared.results.BlazeResult
import com.ixsafen.blazesdk.shared.results.ErrorDomain
import com.ixsafen.blazesdk.shared.results.ErrorReason
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Carries the SDK's events to the host's delegates as intents: data loads of a source, player
 * events and dismissals. Each intent names the broadcaster (entry point or container) it is for;
 * it is sent to the app's receivers and held in [intents] until a receiver of that broadcaster
 * handled it, so events sent while the app was paused are handled on the next resume.
 */
internal object BroadcastDispatcher {
    const val EXTRA_INTENT_ID = "blaze_intent_id"
    const val EXTRA_BROADCASTER_ID = "blaze_broadcaster_id"
    const val EXTRA_EVENT_KIND = "blaze_event_kind"
    const val EXTRA_PLAYER_TYPE = "blaze_player_type"
    const val EXTRA_SOURCE_ID = "blaze_source_id"
    const val EXTRA_ITEMS_COUNT = "blaze_items_count"
    const val EXTRA_ERROR_REASON = "blaze_error_reason"
    const val EXTRA_ERROR_MESSAGE = "blaze_error_message"
    const val EXTRA_PLAYER_EVENT = "blaze_player_event"

    private const val KIND_DATA_LOAD_STARTED = "data_load_started"
    private const val KIND_DATA_LOAD_COMPLETED = "data_load_completed"
    private const val KIND_PLAYER_EVENT = "player_event"
    private const val KIND_PLAYER_DISMISSED = "player_dismissed"

    /** Intents sent and not handled yet, oldest first. */
    val intents = CopyOnWriteArrayList<Intent>()

    /** A data source of [broadcasterKey] started loading; also heard by the entry-point delegate. */
    fun globalBroadcastDataLoadStarted(
        broadcasterKey: String,
        dataSourceStringRepresentation: String,
        playerType: BlazePlayerType,
        clientSourceId: String?,
    ) {
        for (id in globalIds(broadcasterKey)) {
            send(id, KIND_DATA_LOAD_STARTED, playerType, clientSourceId ?: dataSourceStringRepresentation)
        }
    }

    /** A data source of [broadcasterKey] ended loading with [itemsCount] items, or with [errorReason]. */
    fun globalBroadcastDataLoadCompleted(
        broadcasterKey: String,
        dataSourceStringRepresentation: String,
        playerType: BlazePlayerType,
        itemsCount: Int,
        clientSourceId: String?,
        errorReason: ErrorReason? = null,
        errorMessage: String? = null,
    ) {
        for (id in globalIds(broadcasterKey)) {
            send(id, KIND_DATA_LOAD_COMPLETED, playerType, clientSourceId ?: dataSourceStringRepresentation) {
                putExtra(EXTRA_ITEMS_COUNT, itemsCount)
                errorReason?.let { putExtra(EXTRA_ERROR_REASON, it.name) }
                errorMessage?.let { putExtra(EXTRA_ERROR_MESSAGE, it) }
            }
        }
    }

    /** Data loads go to their broadcaster and to the entry points. */
    private fun globalIds(broadcasterKey: String) = linkedSetOf(broadcasterKey, BlazeSDK.ENTRY_POINTS_BROADCAST_ACTION)

    /** The player of [playerId] was dismissed. */
    fun dispatch(playerId: String, playerType: BlazePlayerType, sourceId: String?) {
        send(playerId, KIND_PLAYER_DISMISSED, playerType, sourceId)
    }

    /** A player event of the player of [playerId]. */
    fun dispatch(playerId: String, playerType: BlazePlayerType, event: BlazePlayerEvent, sessionId: String?) {
        send(playerId, KIND_PLAYER_EVENT, playerType, sessionId) { putExtra(EXTRA_PLAYER_EVENT, event) }
    }

    fun broadcastEvent(playerId: String, playerType: BlazePlayerType, playerEvent: BlazePlayerEvent, analyticsInstance: Any?) {
        dispatch(playerId, playerType, playerEvent, analyticsInstance?.toString())
    }

    /** A player event told straight to the player's own delegate. */
    fun dispatchPlayerEvent(
        playerDelegate: BlazePlayerSourceDelegate?,
        playerType: BlazePlayerType,
        event: BlazePlayerEvent,
        entryId: String?,
    ) {
        playerDelegate?.onPlayerEventTriggered(playerType, entryId, event)
    }

    /** Hands every held intent of [broadcastId] to [playerEntryPoint]. */
    fun handleUnhandledEvents(
        broadcastId: String,
        playerEntryPoint: BlazePlayerSourceDelegate?,
        errorDomain: ErrorDomain,
        context: Context,
    ) {
        for (intent in intents) {
            handleIntent(broadcastId, playerEntryPoint, errorDomain, intent, context)
        }
    }

    /**
     * Tells [delegate] the event of [intent] when the intent is for [broadcasterId] and still held
     * (a received broadcast is a copy of a held intent); a handled intent is no longer held.
     * Returns whether it was handled.
     */
    fun handleIntent(
        broadcasterId: String,
        delegate: BlazePlayerSourceDelegate?,
        errorDomain: ErrorDomain,
        intent: Intent,
        context: Context?,
        handler: ((BlazePlayerEvent) -> Unit)? = null,
    ): Boolean {
        if (intent.getStringExtra(EXTRA_BROADCASTER_ID) != broadcasterId) return false
        val playerType = intent.getStringExtra(EXTRA_PLAYER_TYPE)?.let { BlazePlayerType.valueOf(it) } ?: return false
        val intentId = intent.getStringExtra(EXTRA_INTENT_ID)
        if (!intents.removeAll { it.getStringExtra(EXTRA_INTENT_ID) == intentId }) return false
        val sourceId = intent.getStringExtra(EXTRA_SOURCE_ID)
        when (intent.getStringExtra(EXTRA_EVENT_KIND)) {
            KIND_DATA_LOAD_STARTED -> delegate?.onDataLoadStarted(playerType, sourceId)
            KIND_DATA_LOAD_COMPLETED -> {
                val count = intent.getIntExtra(EXTRA_ITEMS_COUNT, 0)
                val reason = intent.getStringExtra(EXTRA_ERROR_REASON)?.let { ErrorReason.valueOf(it) }
                val result: BlazeResult<Unit> = if (reason == null) BlazeResult.Success(Unit) else
                    BlazeResult.Error(domain = errorDomain, reason = reason, message = intent.getStringExtra(EXTRA_ERROR_MESSAGE))
                delegate?.onDataLoadComplete(playerType, sourceId, count, result)
            }
            KIND_PLAYER_EVENT -> {
                @Suppress("DEPRECATION")
                val event = intent.getParcelableExtra<BlazePlayerEvent>(EXTRA_PLAYER_EVENT) ?: return false
                delegate?.onPlayerEventTriggered(playerType, sourceId, event)
                handler?.invoke(event)
            }
            KIND_PLAYER_DISMISSED -> delegate?.onPlayerDidDismiss(playerType, sourceId)
            else -> return false
        }
        return true
    }

    private fun send(
        broadcasterId: String,
        kind: String,
        playerType: BlazePlayerType,
        sourceId: String?,
        extras: Intent.() -> Unit = {},
    ) {
        val context = BlazeSDK.application
        val intent = Intent(BlazeSDK.ENTRY_POINTS_BROADCAST_ACTION).apply {
            putExtra(EXTRA_INTENT_ID, UUID.randomUUID().toString())
            putExtra(EXTRA_BROADCASTER_ID, broadcasterId)
            putExtra(EXTRA_EVENT_KIND, kind)
            putExtra(EXTRA_PLAYER_TYPE, playerType.name)
            sourceId?.let { putExtra(EXTRA_SOURCE_ID, it) }
            extras()
            context?.let { setPackage(it.packageName) }
        }
        intents.add(intent)
        try {
            context?.sendBroadcast(intent)
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }
}
