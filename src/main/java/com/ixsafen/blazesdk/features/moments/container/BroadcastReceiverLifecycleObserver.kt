/*
 * Ties a moments container's broadcast receivers to the host lifecycle. On pause the receivers are
 * unregistered. On resume the observer unregisters them, lets the dispatcher handle events left
 * unhandled for this container's broadcaster id, and then registers the receivers again.
 */
package com.ixsafen.blazesdk.features.moments.container

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.ixsafen.blazesdk.players.BroadcastDispatcher
import com.ixsafen.blazesdk.shared.results.ErrorDomain

internal class BroadcastReceiverLifecycleObserver(
    private val container: BlazeMomentsPlayerContainer,
    private val context: Context
) : DefaultLifecycleObserver {

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        container.unregisterBroadcastReceivers(context)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        container.unregisterBroadcastReceivers(context)
        // Pending events are handled under the container error domain before registering again, so
        // replayed events reach the container while it has no receivers registered.
        BroadcastDispatcher.handleUnhandledEvents(
            broadcastId = container.broadcasterId,
            playerEntryPoint = container.playerInContainerDelegate,
            errorDomain = ErrorDomain.CONTAINER,
            context,
        )
        container.registerBroadcastReceivers(context)
    }
}
