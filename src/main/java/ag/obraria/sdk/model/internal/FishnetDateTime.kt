/*
 * Holds a serializable timestamp and converts its seconds-based uts and tzoffset into korlibs
 * DateTime values or epoch milliseconds.
 */
package ag.obraria.sdk.model.internal

import korlibs.time.DateTime
import kotlinx.serialization.Serializable

@Serializable
data class FishnetDateTime(
    val _doc: String,
    val date: String,
    val time: String,
    val tz: String,
    val tzoffset: Long,
    val uts: Long
) {
    // uts and tzoffset are in seconds
    fun utc(): DateTime = DateTime.fromUnixMillis(uts * 1000.0)

    /**
     * Adds tzoffset before converting, so uts 0 with tzoffset 3600 gives 01:00 as a plain
     * DateTime.
     */
    fun utcWithOffset(): DateTime = DateTime.fromUnixMillis((uts + tzoffset) * 1000.0)

    /**
     * Stays in Long arithmetic rather than the Double used by utc().
     */
    fun utcLong() = uts * 1000L
}
