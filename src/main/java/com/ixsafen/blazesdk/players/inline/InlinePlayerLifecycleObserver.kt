package com.ixsafen.blazesdk.players.inline

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.ixsafen.blazesdk.players.BroadcastDispatcher
import com.ixsafen.blazesdk.shared.results.ErrorDomain

/**
 * Lifecycle observer of the container. On resume it attaches the context, hands every intent
 * held by [BroadcastDispatcher] to the container and registers the container's broadcast receivers.
 */
internal class InlinePlayerLifecycleObserver(
    private val container: BlazeBaseInlinePlayerContainer,
    private val context: Context,
) : DefaultLifecycleObserver {
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // The context is attached before held intents are replayed, and receivers are registered
        // only afterwards.
        container.attachContext(context)
        val broadcasterId = container.broadcasterId
        val errorDomain = ErrorDomain.CONTAINER
        val playerDelegate = container.playerDelegate
        val handler = container.internalPlayerEventHandler
        // This runs on every resume, so each intent still held by BroadcastDispatcher is handed to
        // the container again.
        for (intent in BroadcastDispatcher.intents) {
            BroadcastDispatcher.handleIntent(broadcasterId, playerDelegate, errorDomain, intent, context, handler)
        }
        container.registerBroadcastReceivers(context)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }
}
