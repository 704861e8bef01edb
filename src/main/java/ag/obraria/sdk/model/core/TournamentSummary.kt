/*
 * Bundles a tournament's season, tables, teams and matches for cache tracking. trackingKey
 * identifies a summary, and valuesEqual decides whether two summaries count as unchanged.
 */
package ag.obraria.sdk.model.core

import ag.obraria.sdk.cache.Trackable
import ag.obraria.sdk.cache.TrackingExtensions.equalTo
import ag.obraria.sdk.model.statistics.PlayerTeamSeasonStats

public open class TournamentSummary(
    public open val tournament: Tournament? = null,
    public val season: Season? = null,
    public val livetable: List<RankingTable> = emptyList(),
    public open val teams: List<Team> = emptyList(),
    public open val matches: List<Contest> = emptyList(),
    public val favouriteTeamsMatches: Map<Long, List<Contest>> = emptyMap(),
    public val topGoals: List<PlayerTeamSeasonStats> = emptyList(),
    public open val cupRosters: List<CupRoster> = emptyList()
) : Trackable {

    /**
     * Joins the tournament id, season id and livetable keys with '|', and a null part prints as
     * null. For example, tournament 7, season 3 and one table keyed x give "7|3|[x]".
     */
    override val trackingKey: String
        get() {
            val season = this.season?.id
            val livetableKey = livetable.map { it.trackingKey }
            return "${tournament?.id}|$season|$livetableKey"
        }

    override fun valuesEqual(trackable: Trackable?): Boolean {
        (trackable as? TournamentSummary)?.let {
            // Both lists must be the same size; they are sorted by id and paired in order.
            val matchesEqual = this.matches.size == it.matches.size &&
                    this.matches.sortedBy { it.id }.zip(it.matches.sortedBy { it.id }).all { (local, external) ->
                local.valuesEqual(external)
            }
            // Elvis binds tighter than &&, so a null season here makes the result false.
            // favouriteTeamsMatches, topGoals and cupRosters play no part in the comparison.
            return this.season?.valuesEqual(it.season) ?: false &&
                    this.livetable.equalTo(it.livetable) &&
                    this.teams.equalTo(it.teams) &&
                    matchesEqual &&
                    this.trackingKey == it.trackingKey
        }
        // Reached when trackable is null or not a TournamentSummary.
        return false
    }
}
