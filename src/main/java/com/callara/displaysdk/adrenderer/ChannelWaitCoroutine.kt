package com.callara.displaysdk.adrenderer

/**
 * This coroutine puts a "null" event in the event channel.
 */
internal class ChannelWaitCoroutine(val renderer: SASNativeVideoAdRenderer) {
    suspend operator fun invoke() {
        // Suspends until the event channel accepts the null event.
        renderer.eventChannel.send(null)

    }
}
