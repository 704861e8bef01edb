package ag.obraria.avvplayer.player.playbackoptions

import ag.obraria.avvplayer.player.metadata.AvvDate
import ag.obraria.avvplayer.util.isJsonString
import org.json.JSONObject
import java.util.concurrent.TimeUnit

/**
 * Represents a position in time inside a media item with information about the type of the timestamp.
 *
 * @param type reference to this position to determine the type of value
 * @param value the timestamp value as long
 */
class PlayPosition private constructor(
    val type: TimeReference,
    val value: Long
) {

    /**
     * The [PlayPosition] factory
     *
     */
    companion object {

        /**
         * Sentinel value used by the LIVE and UNSET positions.
         */
        const val NO_VALUE = -1L
        private const val TYPE = "type"
        private const val VALUE = "value"

        /**
         * creates an absolute [PlayPosition]
         *
         * @param value     value in given TimeUnit until media item reaches this duration
         * @param timeUnit  the TimeUnit of the value
         * @return the [PlayPosition]
         */
        @JvmStatic
        fun ofAbsoluteMillis(value: Long, timeUnit: TimeUnit): PlayPosition =
            when {
                // Values of zero or less collapse to atStart. For example, 90 SECONDS becomes
                // 90000 ms, and TimeUnit.convert saturates at Long.MAX_VALUE on overflow.
                value > 0 -> PlayPosition(TimeReference.ABSOLUTE_POSITION_MS,
                    TimeUnit.MILLISECONDS.convert(value, timeUnit)
                )
                else -> atStart()
            }

        /**
         * Returns the offset of timestamp from the date's start, in ms. For example, a date at T
         * and timestamp T+60000 give an absolute 60000 ms. A null date, a null dateTime or a
         * timestamp before the date yields fallbackPosition.
         */
        @JvmStatic
        fun resolveRelative(date: AvvDate?, timestamp: Long, fallbackPosition: PlayPosition): PlayPosition {
            return date?.dateTime?.let {
                val position = timestamp - it.millis
                if (position >= 0)
                    ofAbsoluteMillis(position, TimeUnit.MILLISECONDS)
                else fallbackPosition
            } ?: fallbackPosition
        }

        /**
         * creates a [PlayPosition] for live streams
         *
         * @return the live [PlayPosition]
         */
        @JvmStatic
        fun live(): PlayPosition = PlayPosition(TimeReference.LIVE, NO_VALUE)

        /**
         * creates a [PlayPosition] for the start in unknown duration stream
         *
         * @return the unset [PlayPosition]
         */
        @JvmStatic
        @Deprecated("use live(),  atStart(), or ofAbsoluteMillis() instead",
                ReplaceWith("live()"))
        fun unset(): PlayPosition = PlayPosition(TimeReference.UNSET, NO_VALUE)

        /**
         * creates an [PlayPosition] that points to the start of media
         *
         * @return PlayPosition at start position
         */
        @JvmStatic
        fun atStart(): PlayPosition = PlayPosition(TimeReference.ABSOLUTE_POSITION_MS, 0)

        /**
         * creates an absolute [PlayPosition]
         *
         * @param value  the value is in UTC unix-time (milliseconds since 1970)
         * @return the [PlayPosition]
         */
        @JvmStatic
        fun ofUnixTimestampMs(value: Long): PlayPosition =
            PlayPosition(TimeReference.UNIX_TIMESTAMP_MS, value)

        /**
         * converts a json string to a [PlayPosition]
         *
         * @param settings the json string
         * @return the [PlayPosition]
         *
         * @throws IllegalArgumentException if the given string is not a json string
         */
        @Throws(IllegalArgumentException::class)
        @JvmStatic
        fun fromJsonString(settings: String): PlayPosition {
            if (!settings.isJsonString()) {
                throw IllegalArgumentException("settings need to be a json")
            }
            val settingsJson = JSONObject(settings)
            // valueOf throws IllegalArgumentException for an unknown type name. getString and
            // getLong throw JSONException when a key is missing.
            val type = TimeReference.valueOf(settingsJson.getString(TYPE))
            val value = settingsJson.getLong(VALUE)
            return PlayPosition(type, value)
        }
    }

    /**
     * converts the [PlayPosition] to a json string.
     * The json string can be restored to the PlayPosition object with [Companion.fromJsonString].
     *
     * @see Companion.fromJsonString
     *
     * @return the json string
     */
    fun toJsonString(): String {
        val json = JSONObject()
        // The enum name is stored so fromJsonString can restore it. Renaming a TimeReference
        // constant makes previously stored positions unreadable.
        json.put(TYPE, this.type.name)
        json.put(VALUE, this.value)
        return json.toString()
    }

    /**
     * Two positions are equal only when both type and value match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PlayPosition

        if (type != other.type) return false
        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        return 31 * type.hashCode() + value.hashCode()
    }
}
