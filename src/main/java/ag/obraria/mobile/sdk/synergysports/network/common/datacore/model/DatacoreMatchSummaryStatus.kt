/*
 * Holds one match summary's status as three enums: fixture status, period status and period id.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model

import ag.obraria.mobile.sdk.synergysports.model.match.MatchPeriod
import ag.obraria.mobile.sdk.synergysports.model.match.MatchStatus
import ag.obraria.mobile.sdk.synergysports.model.match.PeriodStatus
import kotlinx.serialization.Serializable

/**
 * When a field is absent from the serialized input, kotlinx.serialization uses its UNKNOWN default
 * instead of failing.
 */
@Serializable
data class DatacoreMatchSummaryStatus(
    val fixture: MatchStatus = MatchStatus.UNKNOWN,
    val period: PeriodStatus = PeriodStatus.UNKNOWN,
    val periodId: MatchPeriod = MatchPeriod.UNKNOWN
)
