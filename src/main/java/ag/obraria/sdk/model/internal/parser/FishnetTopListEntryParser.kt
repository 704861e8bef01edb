/*
 * Converts a season top-list feed into `PlayerTeamSeasonStats`, one per player, holding the
 * player's total stats and a map from each resolved team to that player's stats for it. Teams are
 * resolved through `getTeams()` by the feed's key.
 */
package ag.obraria.sdk.model.internal.parser

import ag.obraria.sdk.model.internal.feed.FishnetStatsSeasonTopFeeds
import ag.obraria.sdk.model.statistics.PlayerTeamSeasonStats

/**
 * A null players list gives null rather than an empty list.
 */
fun FishnetStatsSeasonTopFeeds.Doc.Data.make() : List<PlayerTeamSeasonStats>? {
    return this.players?.map {
        val player = it.player?.make()
        PlayerTeamSeasonStats(player, it.total?.makeStatsObject(TypeOfStatType.PLAYER, StatIds(player?.id)),
            it.teams?.mapNotNull { t ->
                t.value.remove("seasons")  // drop the "seasons" entry before building the team's stats
                // Teams that cannot be resolved, or whose stats list is empty, are left out of the
                // map.
                val team = getTeams()?.get(t.key)?.make()

                if (team != null) {
                    t.value.makeStatsObject(TypeOfStatType.PLAYER, StatIds(player?.id, team.id)).takeIf { list -> list.isNotEmpty()}?.let { list -> team to list }
                } else {
                    null
                }
            }?.toMap()
        )
        }
}
