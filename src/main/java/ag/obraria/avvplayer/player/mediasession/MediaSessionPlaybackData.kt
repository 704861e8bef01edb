/*
 * Holds the media to play in a media session plus a mutable snapshot of playback progress; the
 * constructor values fix what is played, while update rewrites all six snapshot fields together.
 */
package ag.obraria.avvplayer.player.mediasession

import ag.obraria.avvplayer.player.playbackoptions.PlayPosition

public data class MediaSessionPlaybackData(
    public val mediaId: Int = 0,
    public val mediaUrl: String,
    public val streamType: StreamType,
    public val initialPlayPosition: PlayPosition,
    public val image: String? = "",
    public val title: String? = "",
    public val subTitle: String? = "",
    public val extras: Map<String, String> = emptyMap(),
) {
    /**
     * These body properties sit outside the primary constructor, so the generated equals,
     * hashCode, copy and toString ignore them.
     */
    internal var fromType: SessionType? = null
    internal var progressMs: Long = 0
    internal var bufferProgressMs: Long = 0
    internal var durationMs: Long = 0
    /**
     * -1 stays until the first update call.
     */
    internal var unixTimeStampMs: Long = -1L
    internal var restorePosition: PlayPosition = PlayPosition.unset()

    internal fun update(
        fromType: SessionType,
        progressMs: Long,
        bufferProgressMs: Long,
        durationMs: Long,
        unixTimeStampMs: Long,
        restorePosition: PlayPosition,
    ) {
        this.fromType = fromType
        this.progressMs = progressMs
        this.bufferProgressMs = bufferProgressMs
        this.durationMs = durationMs
        this.unixTimeStampMs = unixTimeStampMs
        this.restorePosition = restorePosition
    }
}
