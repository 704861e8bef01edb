/*
 * Serializable commentary entry that holds text, an event id, an optional clock, an event
 * timestamp and a match period; only commentary, eventId and eventTime must be present.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model

import ag.obraria.mobile.sdk.synergysports.model.match.MatchPeriod
import ag.obraria.mobile.sdk.synergysports.util.DateTimeSerializer
import ag.obraria.mobile.sdk.synergysports.util.TimeIntervalSerializer
import kotlinx.serialization.Serializable

@Serializable
internal data class DatacoreComment(
    @Serializable(TimeIntervalSerializer.MinutesSecondsFraction::class)
    val clock: Double? = null,
    val commentary: String,
    val eventId: String,
    @Serializable(DateTimeSerializer.AnyFormat::class)
    val eventTime: Long,
    val periodId: MatchPeriod = MatchPeriod.UNKNOWN,
)
