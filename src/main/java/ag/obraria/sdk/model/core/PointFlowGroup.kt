/*
 * Models one game's group in a tennis point flow, keeping scores, teams, the active flag and the
 * timestamp in atomicfu cells whose contents can change while the group's identity stays fixed.
 * Identity is name plus periodIndex. equalsStrict also compares the current cell values.
 * makeFromEvent builds an active group from a TennisEvent, named after its game and set scores.
 */
package ag.obraria.sdk.model.core

import ag.obraria.sdk.model.core.events.TennisEvent
import kotlinx.atomicfu.AtomicBoolean
import kotlinx.atomicfu.AtomicInt
import kotlinx.atomicfu.AtomicLong
import kotlinx.atomicfu.AtomicRef
import kotlinx.atomicfu.atomic

data class PointFlowGroup(
    val name: String?,
    val groupStartingTeamInt: AtomicRef<TeamType?>?,
    val team1ScoreInt: AtomicInt? = atomic(0),
    val team2ScoreInt: AtomicInt? = atomic(0),
    val groupScoringTeamInt: AtomicRef<TeamType?>?,
    val activeInt: AtomicBoolean = atomic(false),
    val timestampInt: AtomicLong? = atomic(0L),
    val periodIndex: Int?
) {
    val groupStartingTeam: TeamType?
        get() = groupStartingTeamInt?.value

    val team1Score: Int?
        get() = team1ScoreInt?.value

    val team2Score: Int?
        get() = team2ScoreInt?.value

    val groupScoringTeam: TeamType?
        get() = groupScoringTeamInt?.value

    val active: Boolean
        get() = activeInt.value

    val timestamp: Long?
        get() = timestampInt?.value

    /**
     * Ignores the cell values, so a group still matches one with the same name and periodIndex
     * after its scores or flags change.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        return other is PointFlowGroup &&
                this.name == other.name &&
                this.periodIndex == other.periodIndex
    }

    /**
     * Also compares the held score, team, active and timestamp values, on top of name and periodIndex.
     */
    fun equalsStrict(other: PointFlowGroup?): Boolean {
        return other != null &&
                this.name == other.name &&
                this.periodIndex == other.periodIndex &&
                this.groupScoringTeam == other.groupScoringTeam &&
                this.groupStartingTeam == other.groupStartingTeam &&
                this.team1Score == other.team1Score &&
                this.team2Score == other.team2Score &&
                this.active == other.active &&
                this.timestamp == other.timestamp
    }

    /**
     * Uses only name, which equals also compares, so equal groups hash alike; a null name hashes
     * as the string "null".
     */
    override fun hashCode(): Int {
        return this.name.toString().hashCode()
    }

    companion object {
        fun makeFromEvent(event: TennisEvent, periodIndex: Int?): PointFlowGroup {
            val team1Score = event.gameScore?.home ?: 0
            val team2Score = event.gameScore?.away ?: 0

            val team1Set = event.setScore?.home ?: 0
            val team2Set = event.setScore?.away ?: 0

            // Game score 3:2 with sets 1:0 gives "3:2 (1:0)"; a missing score shows as 0.
            val name = "$team1Score:$team2Score ($team1Set:$team2Set)"

            // A cell is made only for a value the event carries, so absent ones stay null rather
            // than the default zero. The timestamp starts null and the group starts active.
            return PointFlowGroup(
                name,
                event.servingTeam?.let { atomic(it) },
                event.gamePoints?.home?.let { atomic(it) },
                event.gamePoints?.away?.let { atomic(it) },
                event.scoringTeam?.let { atomic(it) },
                atomic(true),
                null,
                periodIndex
            )
        }
    }
}
