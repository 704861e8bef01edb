/*
 * Builds the score-difference timeline for a match from its events. Goal and seven-metre penalty
 * events become triples of seconds, home minus away score, and a first-period flag. The list is
 * capped at 3600 seconds and framed by a 0:0 start point and, for finished matches, a closing
 * point. The extension at the end marks, in each period, the latest point with the largest home
 * lead and the latest with the largest away lead.
 */
package ag.obraria.android.livescore.mvvm.repositories.matchdetails.mapper

import ag.obraria.android.livescore.mvvm.models.matchdetails.MatchDetailsSection
import ag.obraria.android.livescore.mvvm.models.matchdetails.ScoreDiffModel
import ag.obraria.android.livescore.mvvm.models.matchdetails.ScoreDifferentItem
import obraria.mobile.sdk.synergysports.mapping.decodeEventDetails
import ag.obraria.mobile.sdk.synergysports.model.match.MatchEventType
import ag.obraria.mobile.sdk.synergysports.model.match.MatchPeriod
import ag.obraria.mobile.sdk.synergysports.model.match.event.FailedGoalReason
import ag.obraria.mobile.sdk.synergysports.model.match.event.MatchEvent
import ag.obraria.mobile.sdk.synergysports.model.match.event.SportGoalAnyDetails
import ag.obraria.mobile.sdk.synergysports.model.match.event.SportSevenMeterPenaltyShotDetails

internal class ScoreDifferenceSectionMapper(
    val isLive: Boolean,
    val homeTeamLogo: String,
    val awayTeamLogo: String,
    val events: List<MatchEvent>,
    private val homeTeamId: String = "",
    private val awayTeamId: String = ""
) : SectionMapper {

    override fun invoke(): MatchDetailsSection.ScoreDifference {
        val filteredEvents = events
            .filter { (it.type == MatchEventType.GOAL || it.type == MatchEventType.SEVEN_METRE_PENALTY) }
            .filter { event ->
                val penaltyDetails = decodeEventDetails(event, event) as? SportSevenMeterPenaltyShotDetails
                // An event is decoded twice and kept if either the penalty cast or the goal cast
                // reports failureReason UNKNOWN. An event whose details fit neither type is
                // dropped.
                penaltyDetails?.failureReason == FailedGoalReason.UNKNOWN || (decodeEventDetails(event, event) as? SportGoalAnyDetails)?.failureReason == FailedGoalReason.UNKNOWN
            }

        val scoreDiffList = filteredEvents
            .mapNotNull { event ->
                event.matchClock?.let { matchClock ->
                    // match time in seconds
                    val matchTime = (matchClock.totalMillis / 1000).toInt()
                    // A team missing from the scores map counts as 0. For example, 12 home and 9
                    // away give a diff of 3, and 9 home and 12 away give -3.
                    val homeScore = event.scores[homeTeamId]?.toInt() ?: 0
                    val awayScore = event.scores[awayTeamId]?.toInt() ?: 0
                    val diff = homeScore - awayScore
                    Triple(matchTime, diff, event.period == MatchPeriod.PERIOD_1)
                }
            }.filter {
                // regular match time in seconds
                it.first <= 3600
            }.toMutableList()

        if (scoreDiffList.isNotEmpty()) {
            // The start point is added only when at least one event survived, so an empty list
            // stays empty and the chart gets no items.
            val firstTrip = Triple(0, 0, true)

            scoreDiffList.add(0, firstTrip)

            // A finished match is extended to 3600 seconds at its last difference, so a last point
            // (3420, -2) adds (3600, -2, false).
            if (isLive.not()) {
                scoreDiffList.add(
                    Triple(
                        3600,
                        scoreDiffList.last().second,
                        false
                    )
                )
            }
        }

        return MatchDetailsSection.ScoreDifference(
            scoreDiffModel = ScoreDiffModel(
                homeTeamLogo,
                awayTeamLogo,
                scoreDiffList.toScoreDifferentItems()
            )
        )
    }

    private fun List<Triple<Int, Int, Boolean>>.toScoreDifferentItems(): List<ScoreDifferentItem> {
        fun List<Triple<Int, Int, Boolean>>.findMaxScoreDiffForTeams(): Pair<Triple<Int, Int, Boolean>?, Triple<Int, Int, Boolean>?> {
            // The maximum is taken over the whole list, so if it is 0 or below, homeValue is null.
            // When two points share the top lead, such as two at +4, only the later one is
            // returned.
            val homeValue = this.filter { it.second > 0 }.lastOrNull { it.second == this.maxOfOrNull { item -> item.second } }
            val awayVal = this.filter { it.second < 0 }.lastOrNull { it.second == this.minOfOrNull { item -> item.second } }

            return Pair(homeValue, awayVal)
        }

        val (maxHomeTeamFirstPeriod, minAwayTeamFirstPeriod) = this.filter { it.third }.findMaxScoreDiffForTeams()
        val (maxHomeTeamSecondPeriod, minAwayTeamSecondPeriod) = this.filter { it.third.not() }.findMaxScoreDiffForTeams()

        return map {
            ScoreDifferentItem(
                seconds = it.first,
                scoreDiff = it.second,
                markMax = (it == maxHomeTeamFirstPeriod || it == minAwayTeamFirstPeriod || it == maxHomeTeamSecondPeriod || it == minAwayTeamSecondPeriod)
            )
        }
    }
}
