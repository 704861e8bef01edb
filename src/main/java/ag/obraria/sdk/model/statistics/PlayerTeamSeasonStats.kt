/*
 * Groups a player's season statistics, both overall and per team; each field defaults to empty but
 * may be null.
 */
package ag.obraria.sdk.model.statistics

import ag.obraria.sdk.model.core.Player
import ag.obraria.sdk.model.core.Team

data class PlayerTeamSeasonStats(
    val player: Player? = null,
    val totalStats: List<Statistics>? = emptyList(),
    val teamStats: Map<Team, List<Statistics>>? = emptyMap()
)
