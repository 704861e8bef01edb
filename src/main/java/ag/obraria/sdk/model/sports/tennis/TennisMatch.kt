/*
 * Models a tennis match on top of a generic Contest by copying the wrapped contest's fields into
 * the superclass and adding serve, set format, game score and tie-break data. Two helpers decide
 * whether a period index is a tie-break or a super tie-break from bestOfSets, which defaults to 3,
 * and from tie-break support. uniquePropertySum folds score, period, serve, status and game-score
 * values into one integer.
 */
package ag.obraria.sdk.model.sports.tennis

import ag.obraria.sdk.model.SportType
import ag.obraria.sdk.model.core.Contest
import ag.obraria.sdk.model.core.GameScore
import ag.obraria.sdk.model.core.Odds
import ag.obraria.sdk.model.core.PeriodScore
import ag.obraria.sdk.model.core.TeamType

/**
 * The overriding properties shadow the inherited ones, so team1, team2, stage, sportType and
 * isLive can differ from the values copied out of contest.
 */
data class TennisMatch(
    override val team1: TennisTeam? = null,
    override val team2: TennisTeam? = null,
    override val stage: TennisStage? = null,
    override val sportType: SportType,
    val supportsTieBreaks: Boolean? = null,
    val currentPeriodIdx: Int? = null,
    val serviceTeam: TeamType? = null,
    val bestOfSets: Int? = null,
    val gameScore: GameScore? = null,
    val tiebreaks: List<PeriodScore>? = null,
    override val isLive: Boolean = false,
    override var prematchOdds: List<Odds>? = null,
    val contest: Contest
) : Contest(contest.id, contest.sportType, contest.categoryId, contest.tournament,
    contest.seasonId, contest.stage, contest.startTime, contest.coverage, contest.score,
    contest.periodScore, contest.status, contest.round, contest.weekOfYear,
    contest.time, contest.team1, contest.team2, contest.isLive, contest.nextMatchId) {

    fun isSuperTieBreakPeriod(periodIdx: Int?): Boolean {
        // With bestOfSets null and so taken as 3, only index 2 and later qualify, while a
        // bestOfSets of 0 or less never qualifies.
        return periodIdx != null && supportsTieBreaks == true &&
                (bestOfSets ?: 3).let { it > 0 && (periodIdx >= it - 1) }
    }

    fun isTieBreakPeriod(periodIdx: Int?): Boolean {
        if (periodIdx == null) return false

        // An index past the recorded periods falls back to the last period's score.
        val score = periodScore.getOrNull(periodIdx) ?: periodScore.lastOrNull()

        // regular tie-break: both sides reached six games, outside the deciding set
        // unless the coverage's tie-break type is 1
        val isTieBreak = (!(bestOfSets ?: 3).let { it > 0 && (periodIdx >= it - 1) } ||
                coverage?.tieBreakType == 1) &&
                (score?.result?.values?.firstOrNull() ?: 0) >= 6 &&
                (score?.result?.values?.lastOrNull() ?: 0) >= 6

        // super tie-break: deciding set of a match that supports tie-breaks
        val isSuperTieBreak = supportsTieBreaks == true &&
                (bestOfSets ?: 3).let { it > 0 && (periodIdx >= it - 1) }

        return isTieBreak || isSuperTieBreak
    }

    /**
     * Trace: current score maximum 5, period maximum 6, home serve +1, status id 2, and game score
     * 15+30+0 give 5+6+1+2+45 = 59.
     */
    override fun uniquePropertySum(): Int {
        return if (status?.id == 0L) {
            0
        } else {
            // With no current score, currentPeriodIdx minus one is used, so a null index gives -2.
            val pointsInCurrentSet: Int = score?.result?.values?.map { (it ?: 0) }?.max()
                ?: ((currentPeriodIdx ?: -1) - 1)

            // Null values count as -1 here; no recorded periods count as 0.
            val maxPointsForSets: Int = this.periodScore
                .map { periodScore: PeriodScore -> periodScore.result }
                .map { map: Map<Long, Int?> ->
                    map.values.map { n: Int? -> n ?: -1 }
                }
                .flatten()
                .maxOrNull() ?: 0

            (pointsInCurrentSet + maxPointsForSets +
                    (if (serviceTeam == TeamType.HOME) 1 else -1) +
                    (status?.id ?: 1) +
                    ((gameScore?.home ?: 0) + (gameScore?.away ?: 0) + (gameScore?.service ?: 0))).toInt()
        }
    }
}
