package ag.obraria.avvplayer.player.error

import ag.obraria.avvplayer.player.playbackoptions.PlayPosition
import ag.obraria.avvplayer.streamurlproviding.StreamUrls

/**
 * Restarts a failed playback at a position with the given stream.
 */
interface PlaybackRestorer {
    fun getPlayPosition(): PlayPosition

    fun restorePlayback(playPosition: PlayPosition, streamType: StreamUrls.StreamType)
}
