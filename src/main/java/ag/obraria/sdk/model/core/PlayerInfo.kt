/*
 * Holds a player's profile lists and derives three views of the raw stats list: overall rows, rows
 * split by team then season, and team-less rows split by venue. Each view is built on first
 * access, kept for later reads, and is null when its source is null or nothing matches.
 * cloneWithStats copies every other field into a new instance, so the views are built again from
 * the new stats.
 */
package ag.obraria.sdk.model.core

import ag.obraria.sdk.model.statistics.Statistics
import ag.obraria.sdk.model.statistics.VenueType

data class PlayerInfo(
    val player: Player?,
    val roles: List<Role>?,
    internal val stats: List<Statistics>?,
    val teams: List<Team>?,
    val seasons: List<Season>?,
    val tournaments: List<Tournament>?
) {
    /**
     * General player stats
     */
    val playerStats by lazy {
        stats?.let {
            // Overall rows are those with no team and VenueType.NONE; an empty match yields null,
            // not an empty list.
            it.filter { item ->
                item.teamId == null && item.venueType == VenueType.NONE
            }.ifEmpty { null }
        }
    }

    /**
     * Player stats splitted by team and season
     */
    val playerTeamStats by lazy {
        val seasonsVal = seasons
        val teamsVal = teams
        val statsVal = stats

        // If any of the three lists is missing, the whole breakdown is null.
        if (seasonsVal == null || teamsVal == null || statsVal == null) {
            return@lazy null
        }

        // Rows whose team or season id matches no entry in teams or seasons are dropped; with
        // stats for teams 1 and 2 but only team 1 listed, one key remains. A team whose seasons
        // all fail to match still appears, mapped to an empty map.
        statsVal
            .filter { stat -> stat.teamId != null && stat.seasonId != null }
            .groupBy { it.teamId }
            .mapNotNull { (teamId, teamStats) ->
                teamsVal.firstOrNull { it.id == teamId }?.let { team -> team to teamStats }
            }
            .associate { (team, teamStats) ->
                team to teamStats
                    .groupBy { it.seasonId }
                    .mapNotNull { (seasonId, seasonStats) ->
                        seasonsVal.firstOrNull { it.id == seasonId }
                            ?.let { season -> season to seasonStats }
                    }
                    .toMap()
            }
            .ifEmpty { null }
    }

    /**
     * General player stats (non-Team dependent) split by home/away
     */
    val playerHomeAwayStats by lazy {
        stats?.let {
            // Team-less rows with a real venue are grouped by venue type; none found gives null.
            it.filter { item ->
                item.teamId == null && item.venueType != VenueType.NONE
            }.ifEmpty { null }?.groupBy { item -> item.venueType }
        }
    }

    internal fun cloneWithStats(stats: List<Statistics>?) = PlayerInfo(
        player,
        roles,
        stats,
        teams,
        seasons,
        tournaments
    )
}
