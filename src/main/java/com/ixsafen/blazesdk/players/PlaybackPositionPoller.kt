/*
 * Polls the manager's player every 10 ms until the coroutine is cancelled. On each pass where the
 * session is current, it reports position and duration to onProgress. For a live item, it also
 * reports whether playback is at the live edge, as long as an edge listener is set.
 */
package com.ixsafen.blazesdk.players

import com.ixsafen.blazesdk.features.shared.models.ui_shared.BlazeLiveStreamEdgeState
import com.ixsafen.blazesdk.players.models.Playable
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds

internal class PlaybackPositionPoller(
    private val manager: BlazeVideoManager,
    private val session: Playable,
    private val onProgress: (Long, Long) -> Unit
) {

    suspend operator fun invoke() {
        while (true) {
            if (manager.isCurrent(session)) {
                // Progress is skipped while the duration is negative, which happens when it is not
                // yet known.
                if (manager.player.duration >= 0) {
                    val position = manager.player.currentPosition
                    val duration = manager.player.duration
                    onProgress(position, duration)
                }

                val onLiveEdgeChanged = manager.onLiveEdgeChanged
                if (onLiveEdgeChanged != null && manager.player.isCurrentMediaItemLive) {
                    val offsetMillis = manager.player.currentLiveOffset
                        .takeUnless { it < 0 } // A negative offset means no value is available.
                        .let { it }

                    if (offsetMillis != null) {
                        // Offsets up to 5000 ms count as at the edge. For example, 3000 and 5000
                        // give AT_LIVE_EDGE, while 5001 gives BEHIND_LIVE.
                        val thresholdInMillis = 5000L
                        val edgeState = if (offsetMillis <= thresholdInMillis) {
                            BlazeLiveStreamEdgeState.AT_LIVE_EDGE
                        } else {
                            BlazeLiveStreamEdgeState.BEHIND_LIVE
                        }
                        onLiveEdgeChanged(edgeState)
                    }
                }
            }

            // This delay is the loop's only suspension point, so cancelling the poller takes
            // effect here.
            delay(10.milliseconds)
        }
    }
}
