/*
 * Holds elapsed match time in milliseconds, splits it into clock components, and returns shifted
 * copies instead of changing itself.
 */
package ag.obraria.mobile.sdk.synergysports.model.match

import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.nanoseconds

public data class MatchClock(
    public val totalMillis: Double,
) {
    public fun toClockTime(): MatchClockComponents {
        // Nanos truncate to whole milliseconds, so 61500.7 ms gives 0 h, 1 min, 1 s, 500 ms.
        return totalMillis.milliseconds.toComponents { hours, minutes, seconds, nanos ->
            MatchClockComponents(hours.toInt(), minutes, seconds, nanos.nanoseconds.inWholeMilliseconds.toInt())
        }
    }

    fun addMillis(millis: Long): MatchClock {
        return this.copy(totalMillis = this.totalMillis + millis)
    }
}
