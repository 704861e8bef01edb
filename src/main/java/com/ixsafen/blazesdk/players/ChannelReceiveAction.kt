/*
 * Waits for one value from the channel and discards it, clears the in-flight flag, then returns
 * whatever the loader produces for the key and callback.
 */
package com.ixsafen.blazesdk.players

import kotlinx.coroutines.channels.Channel
import java.util.concurrent.atomic.AtomicBoolean

internal class ChannelReceiveAction(
    private val channel: Channel<Any?>,
    private val inFlight: AtomicBoolean,
    private val loader: PlayerItem,
    private val key: String,
    private val callback: (Any?) -> Unit
) {

    suspend operator fun invoke(): Any? {
        channel.receive()
        inFlight.set(false)
        return loader.load(key, callback)
    }
}
