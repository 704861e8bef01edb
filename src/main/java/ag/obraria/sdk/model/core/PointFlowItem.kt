/*
 * Records one scored point in a tennis point flow, with that point's game score held in atomic
 * cells. equals and hashCode compare the scoring team, point type and current scores, never the
 * event, so items from different events with the same values match. makeFromEvent fills both
 * scores from the event's game points, using 0 when one is missing.
 */
package ag.obraria.sdk.model.core

import ag.obraria.sdk.model.core.events.Event
import ag.obraria.sdk.model.core.events.TennisEvent
import ag.obraria.sdk.model.core.events.TennisPointType
import kotlinx.atomicfu.AtomicInt
import kotlinx.atomicfu.atomic

data class PointFlowItem(
    val event: Event,
    val scoringTeam: TeamType?,
    val scoringPointType: TennisPointType?,
    val team1ScoreInt: AtomicInt? = atomic(0),
    val team2ScoreInt: AtomicInt? = atomic(0)
) {

    val team1Score: Int?
        get() = team1ScoreInt?.value

    val team2Score: Int?
        get() = team2ScoreInt?.value

    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        return other is PointFlowItem &&
                this.scoringTeam == other.scoringTeam &&
                this.scoringPointType == other.scoringPointType &&
                this.team1ScoreInt?.value == other.team1ScoreInt?.value &&
                this.team2ScoreInt?.value == other.team2ScoreInt?.value
    }

    /**
     * Hashes the four values equals compares, joined by "|", so equal items hash alike; the result
     * follows the cells' current values.
     */
    override fun hashCode(): Int {
        val team1Score = this.team1ScoreInt?.value
        val team2Score = this.team2ScoreInt?.value
        val uid = "$scoringTeam|$scoringPointType|$team1Score|$team2Score"
        return uid.hashCode()
    }

    companion object {
        fun makeFromEvent(event: TennisEvent): PointFlowItem {
            return PointFlowItem(
                event,
                event.scoringTeam,
                event.pointType,
                atomic(event.gamePoints?.home ?: 0),
                atomic(event.gamePoints?.away ?: 0)
            )
        }
    }
}
