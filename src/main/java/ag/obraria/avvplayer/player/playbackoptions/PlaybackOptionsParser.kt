/*
 * Builds PlaybackOptions from a player JSON config. It picks LIVE or VOD from isLivestream and
 * fills the builder from the top-level fields and the trackProgress object; absent booleans read
 * as false.
 */
package ag.obraria.avvplayer.player.playbackoptions

import ag.obraria.avvplayer.player.mediasession.StreamType
import ag.obraria.avvplayer.util.parseBoolean
import org.json.JSONObject
import java.util.concurrent.TimeUnit

class PlaybackOptionsParser {
    fun parse(rootJson: JSONObject): PlaybackOptions {
        val streamType = if (rootJson.optBoolean("isLivestream")) StreamType.LIVE else StreamType.VOD
        val config = PlaybackOptions.PlaybackOptionsBuilder(streamType)
        config.setAutoPlay(rootJson.optBoolean("autoplay"))
        if (streamType == StreamType.VOD) {
            // desiredStartTime is in seconds and becomes milliseconds, so 90 gives 90000 ms; 0, a
            // negative value or a missing field starts at the beginning.
            config.setPlayPosition(
                    PlayPosition.ofAbsoluteMillis(
                            rootJson.optInt("desiredStartTime", 0).toLong(),
                            TimeUnit.SECONDS)
            )
        }
        rootJson.optJSONObject("trackProgress")?.let { trackProgress ->
            config.setTrackProgressEnabled(trackProgress.optBoolean("enabled"))
            // Inverted: autoResume true turns the resume option selection off.
            config.setResumeOptionSelectionEnabled(!trackProgress.parseBoolean("autoResume"))
            val startDate = trackProgress.optString("streamStartDateTime")
            // The start date is only set for live streams.
            if (streamType == StreamType.LIVE) {
                config.setLiveStreamStartDate(startDate)
            }
        }
        return config.build()
    }
}
