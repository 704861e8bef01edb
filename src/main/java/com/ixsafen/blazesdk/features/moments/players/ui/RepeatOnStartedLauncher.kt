/*
 * Runs progress collection only while the lifecycle is STARTED, restarting it on each start.
 */
package com.ixsafen.blazesdk.features.moments.players.ui

import androidx.lifecycle.Lifecycle

internal suspend fun MomentsPlayerRenderer.repeatWhileStarted() {
    repeatOnLifecycleState(Lifecycle.State.STARTED) {
        launchProgressCollection()
    }
}
