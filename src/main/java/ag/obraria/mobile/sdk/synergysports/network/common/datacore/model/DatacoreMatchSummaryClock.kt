/*
 * Clock state for a match summary, where main and shot are decoded through
 * TimeIntervalSerializer.MinutesSecondsFraction into Doubles.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model

import ag.obraria.mobile.sdk.synergysports.util.TimeIntervalSerializer
import kotlinx.serialization.Serializable

@Serializable
public data class DatacoreMatchSummaryClock(
    @Serializable(TimeIntervalSerializer.MinutesSecondsFraction::class)
    public val main: Double = 0.0,
    @Serializable(TimeIntervalSerializer.MinutesSecondsFraction::class)
    public val shot: Double? = null,
    public val running: Boolean = false,
)
