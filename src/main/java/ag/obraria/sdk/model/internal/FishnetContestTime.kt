/*
 * Adapts raw minute and second values to ContestTime by splitting one minute field into a
 * non-negative clock reading and a status type. Each derived property is computed once, on first
 * read.
 */
package ag.obraria.sdk.model.internal

import ag.obraria.sdk.model.core.ContestTime
import ag.obraria.sdk.model.core.ContestTimeType

class FishnetContestTime(
    minutesValue: Int?,
    secondsValue: Int?,
    override val injuryTime: Int
) : ContestTime {
    /**
     * A status code keeps minutes null while timeType still reports the state; for example, -3
     * gives null minutes and DURING_HALFTIME.
     */
    override val minutes: Int? by lazy { minutesValue?.takeIf { value -> value >= 0 } }
    override val seconds: Int? by lazy { secondsValue?.takeIf { value -> value >= 0 } }

    // Negative minute values encode the match state instead of a running time.
    override val timeType: ContestTimeType? by lazy {
        when {
            minutesValue == null -> null
            minutesValue >= 0 -> ContestTimeType.REGULAR
            // Negative values not listed below, such as -1 or -6, fall through to null.
            minutesValue == -2 -> ContestTimeType.BEFORE_KICKOFF
            minutesValue == -3 -> ContestTimeType.DURING_HALFTIME
            minutesValue == -4 -> ContestTimeType.AFTER_MATCH_END
            minutesValue == -5 -> ContestTimeType.ON_BENCH
            else -> null
        }
    }
}
