package ag.obraria.avvplayer.player.chromecast.connection

import ag.obraria.avvplayer.player.mediasession.StreamType
import ag.obraria.avvplayer.player.metadata.AvvDate

/**
 * Playback progress reported by the cast receiver on the stream position channel (see
 * CastStatusParser). Positions and bounds are milliseconds; for live streams the position is
 * measured from timelineStart. The no-argument form is the "nothing reported yet" value.
 */
data class CastProgress(
    val length: Long = 0L,
    val position: Long = 0L,
    val timelineStart: Long = 0L,
    val timelineEnd: Long = 0L,
    val streamType: StreamType = StreamType.VOD,
    val distributionType: StreamType = streamType,
    val startTime: AvvDate? = null,
    val castControls: CastControls = CastControls(),
) {
    val duration: Long
        get() = length
}
