/*
 * Holds a match's identifiers, timing, status and competitors, and lazily derives the two sides:
 * team1 prefers the home competitor, and team2 prefers the first competitor with a different team
 * id.
 */
package ag.obraria.mobile.sdk.synergysports.model.match

import obraria.mobile.sdk.synergysports.model.competitor.MatchCompetitor

public data class Match(
    public val id: String,
    public val name: String?,
    public val competitionId: String,
    public val seasonId: String,
    public val scheduledStartTime: Long?,
    public val actualStartTime: Long?,
    public val estimatedEndTime: Long?,
    public val actualEndTime: Long?,
    public val competitors: List<MatchCompetitor>,
    public val status: MatchStatus,
    public val roundId: String?,
    public val round: String?,
    public val liveDataAvailable: Boolean,
    public val timesUnconfirmed: Boolean,
    public val draw: Boolean,
) {
    val team1: MatchCompetitor? by lazy {
        // Null on an empty competitors list; without a home flag the first entry is used.
        competitors.firstOrNull { it.isHome } ?: competitors.firstOrNull()
    }

    val team2: MatchCompetitor? by lazy {
        // Null when every competitor shares team1's teamId. For example, two away entries A then B
        // give team1 A and team2 B.
        competitors.firstOrNull { !it.isHome && it.teamId != team1?.teamId } ?: competitors.firstOrNull { it.teamId != team1?.teamId }
    }
}
