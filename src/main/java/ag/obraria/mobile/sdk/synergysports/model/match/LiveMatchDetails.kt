/*
 * Snapshots a match's live state: clocks, running flag, statuses, period and string-keyed scores,
 * with defaults giving a stopped, zeroed, UNKNOWN state.
 */
package ag.obraria.mobile.sdk.synergysports.model.match

data class LiveMatchDetails(
    val mainClock : MatchClock = MatchClock(0.0),
    val shotClock : MatchClock? = null,
    val clockRunning: Boolean = false,
    val matchStatus : MatchStatus = MatchStatus.UNKNOWN,
    val periodStatus : PeriodStatus = PeriodStatus.UNKNOWN,
    val period : MatchPeriod = MatchPeriod.UNKNOWN,
    val scores : Map<String, Int> = mapOf(),
)
