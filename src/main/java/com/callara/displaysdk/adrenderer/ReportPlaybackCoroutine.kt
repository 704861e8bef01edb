/*
 * Logs native media playback to the remote logger with the creative ID and the player's duration.
 */
package com.callara.displaysdk.adrenderer

import com.callara.displaysdk.remotelogger.node.MediaNode

internal class ReportPlaybackCoroutine(val renderer: SASNativeVideoAdRenderer) {

    suspend operator fun invoke() {
        // Container type is VAST when the media URL is non-blank, otherwise NONE.
        renderer.remoteLogger.logMedia(
            MediaNode.MediaType.NATIVE, renderer.vastElement.mediaUrl.isNullOrBlank().let { isEmpty ->
                if (!isEmpty) MediaNode.ContainerType.VAST else MediaNode.ContainerType.NONE
            }, renderer.vastElement.creativeId, -1, -1, -1, renderer.exoPlayer.duration
        )
    }
}
