package ag.obraria.android.livescore.mvvm.models

/**
 * Links one player's Obraria and Synergy ids, along with both team ids.
 */
data class PlayerMappingModel(
    val firstName: String,
    val lastName: String,
    override val synergyId: String,
    override val obrariaId: String,
    val obrariaTeamId: String,
    val synergyTeamId: String
) : ObrariaToSynergieIdMappingModel
