package ag.obraria.android.livescore.mvvm.models

/**
 * Pairs a display name with the synergy and obraria ids of one team.
 */
data class TeamMappingModel(
    val name: String,
    override val synergyId: String,
    override val obrariaId: String
) : ObrariaToSynergieIdMappingModel
