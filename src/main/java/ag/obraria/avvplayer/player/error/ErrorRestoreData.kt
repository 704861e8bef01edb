package ag.obraria.avvplayer.player.error

import ag.obraria.avvplayer.streamurlproviding.StreamUrls

/**
 * # ErrorRestoreData
 * Holds data used to restore the player
 */
class ErrorRestoreData(private val restoreable: PlaybackRestorer) {

    /** StreamType object which needs to be restored */
    var streamType: StreamUrls.StreamType = StreamUrls.StreamType.Main

    /**
     * Reads playbackState at call time, not at construction, and restores the streamType set last;
     * Main by default.
     */
    fun restore() {
        restoreable.restorePlayback(
            restoreable.getPlayPosition(),
            streamType
        )
    }
}
