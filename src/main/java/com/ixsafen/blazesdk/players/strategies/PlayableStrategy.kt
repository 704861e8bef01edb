package com.ixsafen.blazesdk.players.strategies

import com.ixsafen.blazesdk.players.models.Playable
import com.ixsafen.blazesdk.players.models.PlayerItem
import com.ixsafen.blazesdk.players.models.createContentFromBaseLayer

/**
 * Applies [strategy] to a video playable: its content is made from the rendition of the video's
 * base layer that the strategy picks. Other playables, and videos with no fitting rendition, stay
 * as they are.
 */
internal class PlayableStrategy(private val strategy: AspectRatioStrategy) {
    fun resolve(playable: Playable): Playable {
        val video = (playable.item as? PlayerItem.VideoItem)?.video ?: return playable
        val rendition = strategy.pick(video.baseLayer.content.renditions) ?: return playable
        val content = createContentFromBaseLayer(video.baseLayer, rendition, null, video.duration) ?: return playable
        return playable.copy(content = content)
    }
}
