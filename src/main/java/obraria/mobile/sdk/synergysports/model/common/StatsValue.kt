/*
 * Converts a JSON primitive into a typed stats value. It tries null, then Int, then Double, then
 * an ISO-8601 duration, and falls back to plain text. Equality and hashing compare only the
 * wrapped value, not the subclass. So a DurationValue and a DoubleValue holding the same number
 * are equal.
 */
package obraria.mobile.sdk.synergysports.model.common

import ag.obraria.mobile.sdk.synergysports.util.Platform
import ag.obraria.mobile.sdk.synergysports.util.PlatformInfo
import ag.obraria.mobile.sdk.synergysports.util.TimeIntervalSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.intOrNull

sealed class StatsValue {
    companion object {
        /**
         * The checks run in order and the first match wins, so "3" becomes IntValue and "3.5"
         * becomes DoubleValue.
         */
        fun fromPrimitive(value: JsonPrimitive): StatsValue {
            if (value is JsonNull) {
                return NullValue
            }
            val int = value.intOrNull
            if (int != null) {
                return IntValue(int)
            }
            // Reached when the content is not a whole number within Int range, for example
            // 3000000000 or 2.5.
            val double = value.doubleOrNull
            if (double != null) {
                return DoubleValue(double)
            }
            // ISO-8601 durations such as "PT12M30S"; falls back to a plain string if parsing fails
            if (value.content.startsWith("PT")) {
                // The return inside this lambda leaves fromPrimitive directly, so only a decode
                // that throws reaches the StringValue line.
                runCatching {
                    return DurationValue(
                        Json.decodeFromJsonElement(TimeIntervalSerializer.MixedIntervals(), value).toDouble()
                    )
                }
            }
            return StringValue(value.content)
        }
    }

    /**
     * Backs equals, hashCode and toString, so every subclass must expose its payload here.
     */
    abstract val value: Any

    override fun equals(other: Any?): Boolean = other is StatsValue && other.value == this.value

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = value.toString()

    class StringValue(override val value: String) : StatsValue() {
        val string: String get() = value
    }

    class IntValue(override val value: Int) : StatsValue() {
        val int: Int get() = value
    }

    class DoubleValue(override val value: Double) : StatsValue() {
        val double: Double get() = value
    }

    class DurationValue(override val value: Double) : StatsValue() {
        val duration: Double get() = value
    }

    object NullValue : StatsValue() {
        /**
         * The text depends on the platform, so on non-iOS platforms NullValue equals
         * StringValue("null").
         */
        override val value: Any = if (PlatformInfo.INSTANCE.type == Platform.IOS) "nil" else "null"
    }
}
