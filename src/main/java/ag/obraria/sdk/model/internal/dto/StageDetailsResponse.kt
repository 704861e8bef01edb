/*
 * Models a kotlinx.serialization stage-details payload: an optional stage id, maps from Long ids
 * to related DTOs, and a hash.
 */
package ag.obraria.sdk.model.internal.dto

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
data class StageDetailsResponse(
    val stageId: Long? = null,
    val stageRefMap: Map<Long, StageDTO> = emptyMap(),
    val contestRefMap: Map<Long, ContestDTO> = emptyMap(),
    val sportRefMap: Map<Long, SportDTO> = emptyMap(),
    val tournamentRefMap: Map<Long, TournamentDTO> = emptyMap(),
    val statusRefMap: Map<Long, StatusDTO> = emptyMap(),
    val roundRefMap: Map<Long, RoundDTO> = emptyMap(),
    val teamRefMap: Map<Long, TeamDTO> = emptyMap(),
    val countryRefMap: Map<Long, CountryDTO> = emptyMap(),
    val continentRefMap: Map<Long, ContinentDTO> = emptyMap(),
    @Required
    val hash: Int? = 0,
)
