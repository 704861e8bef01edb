/*
 * Builds the halftime results section from a match's goal and seven-metre penalty events. invoke
 * chooses by match status: finished-like statuses compute both halves with no current period, live
 * matches pass the current period, and all other statuses get an empty result. Scores come from
 * the cumulative team totals on each kept event. The last first-period total is the first half,
 * and its difference from the latest later-period total is the second half.
 */
package ag.obraria.android.livescore.mvvm.repositories.matchdetails.mapper

import ag.obraria.android.livescore.mvvm.models.matchdetails.HalftimeScores
import ag.obraria.android.livescore.mvvm.models.matchdetails.MatchDetailsSection
import obraria.mobile.sdk.synergysports.mapping.decodeEventDetails
import ag.obraria.mobile.sdk.synergysports.model.match.MatchEventType
import ag.obraria.mobile.sdk.synergysports.model.match.MatchPeriod
import ag.obraria.mobile.sdk.synergysports.model.match.MatchStatus
import ag.obraria.mobile.sdk.synergysports.model.match.MatchStatus.*
import ag.obraria.mobile.sdk.synergysports.model.match.event.FailedGoalReason
import ag.obraria.mobile.sdk.synergysports.model.match.event.MatchEvent
import ag.obraria.mobile.sdk.synergysports.model.match.event.SportGoalAnyDetails
import ag.obraria.mobile.sdk.synergysports.model.match.event.SportSevenMeterPenaltyShotDetails

class HalftimeSectionMapper(
    val events: List<MatchEvent>,
    val matchPeriod: MatchPeriod?,
    val matchStatus: MatchStatus,
    val homeTeamId: String = "",
    val awayTeamId: String = ""
) : SectionMapper {

    private fun getHalftimeScores(
        matchEvents: List<MatchEvent>,
        firstTeamScoreId: String,
        secondTeamScoreId: String,
        matchPeriod: MatchPeriod?
    ): HalftimeScores {

        val scoreHistoryList = matchEvents
            .filter { event ->
                when (event.type) {
                    MatchEventType.GOAL, MatchEventType.SEVEN_METRE_PENALTY -> true
                    else -> false
                }
            }
            .filter { matchEvent ->
                val sevenMeterPenaltyGoalDetails = decodeEventDetails(matchEvent, matchEvent) as? SportSevenMeterPenaltyShotDetails
                // An event is kept only if its details decode as penalty or goal details whose
                // failure reason is UNKNOWN; details that decode as neither give null and are
                // dropped.
                val reason = sevenMeterPenaltyGoalDetails?.failureReason
                if (reason == FailedGoalReason.UNKNOWN) return@filter true
                val nonGoalDetails = decodeEventDetails(matchEvent, matchEvent) as? SportGoalAnyDetails
                val failureReasonAlias = nonGoalDetails?.failureReason

                return@filter failureReasonAlias == FailedGoalReason.UNKNOWN
            }
            .map {
                // A team id missing from the event's scores map counts as 0.
                val t1Score = it.scores[firstTeamScoreId]?.toInt() ?: 0
                val t2Score = it.scores[secondTeamScoreId]?.toInt() ?: 0
                // Only PERIOD_1 counts as the first half; every other period is grouped as the
                // later half.
                val isHomeFirstHalf = it.period == MatchPeriod.PERIOD_1

                Triple(t1Score, t2Score, isHomeFirstHalf)
            }

        // lastOrNull takes the latest cumulative total only if events are listed in time order.
        val lastHomeScorePart = scoreHistoryList.lastOrNull { it.third }
        val lastAwayScorePart = scoreHistoryList.lastOrNull { !it.third }
        // Score of the later period alone: latest score minus the score at the end of the first period
        val awayHalfScore = if (lastHomeScorePart != null && lastAwayScorePart != null) {
            // Example: first half ends 2-1 and latest is 3-3, giving a second half of 1-2; without
            // a scoring event in both halves this stays null.
            Triple(
                lastAwayScorePart.first - lastHomeScorePart.first,
                lastAwayScorePart.second - lastHomeScorePart.second,
                false
            )
        } else null

        // With no period, halves lacking events stay null; for live matches the half being played
        // shows 0 - 0 instead.
        if (matchPeriod == null) with(lastHomeScorePart?.let { "${it.first} - ${it.second}" }) {
            return HalftimeScores(
                firstHalf = this,
                secondHalf = awayHalfScore?.let { "${it.first} - ${it.second}" },
            )
        } else return HalftimeScores(
            firstHalf = lastHomeScorePart?.let { "${it.first} - ${it.second}" }
                ?: if (matchPeriod == MatchPeriod.PERIOD_1) "0 - 0" else null,
            secondHalf = awayHalfScore?.let { "${it.first} - ${it.second}" }
                ?: if (matchPeriod == MatchPeriod.PERIOD_2) "0 - 0" else null,
        )
    }

    override fun invoke(): MatchDetailsSection.HalftimeResults {
        val data = when (matchStatus) {
            ABANDONED, FINISHED, CONFIRMED -> getHalftimeScores(events, homeTeamId, awayTeamId, null)
            IN_PROGRESS -> getHalftimeScores(events, homeTeamId, awayTeamId, matchPeriod)

            // These statuses get HalftimeScores built from its default arguments.
            ABOUT_TO_START, BYE, CANCELLED, DRAFT, IF_NEEDED, ON_PITCH, WARM_UP,
            PENDING, POSTPONED, SCHEDULED, UNKNOWN -> HalftimeScores()
        }
        return MatchDetailsSection.HalftimeResults(data)
    }
}
