/*
 * Turns a cast status JSON string into a CastProgress, or null when that is not possible. The top
 * level supplies type, currentTime and the optional controls. The required details object supplies
 * the scheduled start, distributionType, and either a VOD duration or a live start/end range. Each
 * helper reads its optional piece with defaults, and any thrown error turns the whole result into
 * null.
 */
package ag.obraria.avvplayer.player.chromecast.connection

import ag.obraria.avvplayer.player.metadata.AvvDate
import ag.obraria.avvplayer.player.mediasession.StreamType
import ag.obraria.avvplayer.task.parser.TextParser
import ag.obraria.avvplayer.util.getFloatOrDefault
import ag.obraria.avvplayer.util.secondsToMillis
import org.json.JSONObject

/**
 * A parser for data related to cast progress.
 * Converts a JSON input representing playback information into a
 * `CastProgress` object, which provides details about the playback state,
 * type, duration, and controls.
 *
 * This parser supports both live and video-on-demand (VOD) streams,
 * along with optional timeline, date, and cast control configurations.
 *
 * If parsing fails or the required data is missing, it returns null.
 */
internal class CastStatusParser : TextParser<CastProgress?> {

    /**
     * Reads a seconds float under key, passing 0f as the fallback, and converts it to milliseconds
     * through secondsToMillis.
     */
    private fun getMillisecondsFromJson(json: JSONObject, key: String): Long {
        val seconds: Float = json.getFloatOrDefault(key, 0f)
        return secondsToMillis(seconds)
    }

    /**
     * A null controls object gives all defaults, and each missing key falls back to the same
     * default as the data class. The slider flag is read from isProgressSliderEnabled, not
     * progressSliderEnabled.
     */
    private fun parseCastControls(json: JSONObject?): CastControls {
        return if (json != null) {
            CastControls(
                seekBackButtonEnabled = json.optBoolean("seekBackButtonEnabled", true),
                seekForwardButtonEnabled = json.optBoolean("seekForwardButtonEnabled", true),
                seekButtonSeconds = json.optInt("seekButtonSeconds", 20),
                progressSliderEnabled = json.optBoolean("isProgressSliderEnabled", true),
                timeLabelsEnabled = json.optBoolean("timeLabelsEnabled", true)
            )
        } else {
            CastControls()
        }
    }

    /**
     * A date is produced only when the scheduled key is present, and its string is passed to
     * AvvDate as it stands.
     */
    private fun parseDate(json: JSONObject): AvvDate? {
        return if (json.has("scheduled")) {
            val startTime = json.optString("scheduled")
            AvvDate(startTime)
        } else {
            null
        }
    }

    /**
     * Returns the fallback when distributionType is missing or StreamType.fromString yields null,
     * so the stream type taken from type is used for unknown values.
     */
    private fun parseDistributionType(json: JSONObject, defaultStreamType: StreamType): StreamType {
        return if (json.has("distributionType")) {
            val distributionTypeString = json.optString("distributionType")
            StreamType.fromString(distributionTypeString) ?: defaultStreamType
        } else {
            defaultStreamType
        }
    }

    override fun parse(input: String): CastProgress? {
        return try {
            val json = JSONObject(input)

            // getString throws when type is missing, and the catch below turns that into null.
            val type = json.getString("type")
            val position = getMillisecondsFromJson(json, "currentTime")
            // Both stream types need details, so parsing stops with null without it.
            val details = json.optJSONObject("details") ?: return null
            val startTime = parseDate(details)
            val controls = parseCastControls(json.optJSONObject("controls"))

            when (type) {
                "vod" -> {
                    val streamType = StreamType.VOD
                    val distributionType = parseDistributionType(details, streamType)
                    val length = getMillisecondsFromJson(details, "duration")

                    // A VOD status with a zero or negative duration is rejected.
                    if (length <= 0) return null

                    CastProgress(
                        length = length,
                        position = position,
                        streamType = streamType,
                        distributionType = distributionType,
                        startTime = startTime,
                        castControls = controls
                    )
                }
                "live" -> {
                    val streamType = StreamType.LIVE
                    val distributionType = parseDistributionType(details, streamType)

                    // The live range comes from liveSeekableRange when it is present; otherwise
                    // start and end are read directly from details.
                    val timeline = if (details.has("liveSeekableRange")) {
                        details.getJSONObject("liveSeekableRange")
                    } else {
                        details
                    }

                    val timelineStart = getMillisecondsFromJson(timeline, "start")
                    val timelineEnd = getMillisecondsFromJson(timeline, "end")
                    // Length and position are measured from the range start. For example, start
                    // 100000 ms, end 400000 ms and currentTime 250000 ms give a length of 300000
                    // and a position of 150000.
                    val length = timelineEnd - timelineStart
                    CastProgress(
                        length = length,
                        position = position - timelineStart,
                        timelineStart = timelineStart,
                        timelineEnd = timelineEnd,
                        streamType = streamType,
                        distributionType = distributionType,
                        startTime = startTime,
                        castControls = controls
                    )
                }
                else -> null
            }
        } catch (t: Throwable) {
            // Any failure, including malformed JSON or a liveSeekableRange that is not an object,
            // is returned as null instead of being thrown.
            null
        }
    }
}
