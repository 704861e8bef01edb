/*
 * Looks up a media source for the session, then loads it into the manager's player at the given
 * position and prepares it. Nothing happens if no source is found or the scope was cancelled
 * during the lookup.
 */
package com.ixsafen.blazesdk.players

import com.ixsafen.blazesdk.players.models.Playable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

internal class MediaSourcePreparer(
    private val manager: BlazeVideoManager,
    private val session: Playable,
    private val position: Long
) {

    suspend operator fun CoroutineScope.invoke() {
        val mediaSource = BlazeVideoManager.getMediaSource(manager, session) ?: return
        ensureActive()
        manager.player.setMediaSource(mediaSource, position)
        manager.player.prepare()
    }
}
