/*
 * Feeds each navigation value to a new PrefetchStateCollector, collecting only while the
 * fragment's lifecycle is at least STARTED.
 */
package com.ixsafen.blazesdk.features.videos.players.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle

private suspend fun ObserveNavigationFlowLambda(playerUi: VideoPlayerFragment) {
            // Collection is cancelled below STARTED and restarted on return.
            playerUi.viewModel.navigation.flowWithLifecycle(
                playerUi.lifecycleOwner.lifecycle,
                Lifecycle.State.STARTED,
            ).collect(PrefetchStateCollector(playerUi))
        }
