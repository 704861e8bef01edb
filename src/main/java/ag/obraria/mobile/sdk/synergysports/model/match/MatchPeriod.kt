/*
 * Match periods are keyed by numeric strings that jump from 2 to 10, yet ordinals follow code
 * order: EXTRA_TIME_1_PERIOD_2 is ordinal 3, code "11".
 */
package ag.obraria.mobile.sdk.synergysports.model.match

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class MatchPeriod {
    @SerialName("1") PERIOD_1,
    @SerialName("2") PERIOD_2,
    @SerialName("10") EXTRA_TIME_1_PERIOD_1,
    @SerialName("11") EXTRA_TIME_1_PERIOD_2,
    @SerialName("12") EXTRA_TIME_2_PERIOD_1,
    @SerialName("13") EXTRA_TIME_2_PERIOD_2,
    @SerialName("14") SHOOT_OUT,
    @SerialName("") UNKNOWN,
}
