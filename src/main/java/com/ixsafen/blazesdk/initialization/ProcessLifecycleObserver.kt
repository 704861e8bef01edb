/*
 * Drives SDK work from the process lifecycle. Resume runs ResumeSequence on IO. Pause cancels that
 * run, emits APP_PAUSE, cancels and clears job manager tasks and entry point loading jobs, and
 * unregisters the broadcast receiver.
 */
package com.ixsafen.blazesdk.initialization

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.ixsafen.blazesdk.extentions.dispatchOnIO
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.shared.services.PlayerEntryManager
import com.ixsafen.blazesdk.utils.managers.JobManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow

object ProcessLifecycleObserver : DefaultLifecycleObserver {
    /** Emits app resume and pause events. */
    val appEvents = MutableSharedFlow<AppEvent>()

    var resumeJob: Job? = null

    /**
     * Holds the data store sync job started in onCreate, cancelled in onDestroy.
     */
    var pauseJob: Job? = null

    override fun onCreate(owner: LifecycleOwner) {
        pauseJob = BlazeSDK.dispatchOnIO(block = DataStoreSyncLambda())
    }

    override fun onDestroy(owner: LifecycleOwner) {
        pauseJob?.cancel()
    }

    override fun onPause(owner: LifecycleOwner) {
        resumeJob?.cancel()
        resumeJob = null
        BlazeSDK.dispatchOnIO(block = PauseEventEmitter())
        // Each task's job is cancelled before the list is cleared, so no task keeps running after
        // pause.
        JobManager.tasks.forEach { it.taskCurrentJob?.cancel() }
        JobManager.tasks.clear()
        BlazeSDK.unregisterBroadcastReceiver()
        PlayerEntryManager.momentsJob?.cancel()
        PlayerEntryManager.momentsJob = null
        PlayerEntryManager.storiesJob?.cancel()
        PlayerEntryManager.storiesJob = null
        PlayerEntryManager.videosJob?.cancel()
        PlayerEntryManager.videosJob = null
    }

    override fun onResume(owner: LifecycleOwner) {
        resumeJob = BlazeSDK.dispatchOnIO(block = ResumeSequence())
    }
}
