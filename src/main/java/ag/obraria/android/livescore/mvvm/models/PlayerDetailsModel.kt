/*
 * Bundles a player with team, season and statistics data; every field has a default, so
 * PlayerDetailsModel() builds an empty instance.
 */
package ag.obraria.android.livescore.mvvm.models

import ag.obraria.sdk.model.core.Player
import ag.obraria.sdk.model.core.Team

data class PlayerDetailsModel(
    val player: Player? = null,
    val teamId: Long = -1,
    val seasons: List<TeamSeasonSpinnerDataItem>? = null,
    val teamStatistics: List<PlayerStatsData> = listOf(),
    val currentTeam: Team? = null,
    val shirtNumber: String? = null,
    val countryFlagUrl: String? = null
) : BaseModel()
