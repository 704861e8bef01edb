package ag.obraria.sdk.model.statistics

import ag.obraria.sdk.model.core.Player

// A StatisticsValue that carries a player; its string value is the player's id
data class PlayerStatisticsValue(
    val player: Player
) : StatisticsValue(player.id.toString())
