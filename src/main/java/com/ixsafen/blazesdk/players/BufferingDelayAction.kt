/*
 * Reports the stored state to the callback after a 700 ms delay; if the coroutine is cancelled
 * during the delay, nothing is reported.
 */
package com.ixsafen.blazesdk.players

import com.ixsafen.blazesdk.players.models.enums.PlayerState
import kotlinx.coroutines.delay

internal class BufferingDelayAction(
    private val callback: (PlayerState) -> Unit,
    private val state: PlayerState
) {

    suspend operator fun invoke() {
        delay(700L)
        callback(state)
    }
}
