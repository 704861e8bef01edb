/*
 * Suspend lambda for startup work. It launches a JobManagerTask on the job manager's scope without
 * waiting for it, replays pending entry point broadcasts, then registers the SDK's broadcast
 * receiver.
 */
package com.ixsafen.blazesdk.initialization

import com.ixsafen.blazesdk.players.BroadcastDispatcher
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.shared.results.ErrorDomain
import com.ixsafen.blazesdk.utils.managers.JobManager
import com.ixsafen.blazesdk.utils.managers.JobManagerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class AppStartupTask : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        JobManager.scope.launch(block = JobManagerTask())
        // Skipped when neither an activity nor an application context is available; the receiver
        // is still registered.
        BlazeSDK.currActivityOrApplicationContext?.let { context ->
            BroadcastDispatcher.handleUnhandledEvents(
                broadcastId = "entry_points_broadcast_id",
                playerEntryPoint = BlazeSDK.playerEntryPointDelegate,
                errorDomain = ErrorDomain.ENTRY_POINT,
                context = context,
            )
        }
        BlazeSDK.registerBroadcastReceiver()
    }
}
