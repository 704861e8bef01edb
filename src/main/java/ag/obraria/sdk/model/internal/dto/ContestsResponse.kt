/*
 * Carries a decoded contests payload: the contests, odds lists grouped by Long key, and Long-keyed
 * lookup maps of reference objects such as sports, teams and stadiums.
 */
package ag.obraria.sdk.model.internal.dto

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
data class ContestsResponse(
    val contests: List<ContestDTO>? = emptyList(),
    val odds: Map<Long, List<OddsDTO>>? = emptyMap(),
    val sportRefMap: Map<Long, SportDTO> = emptyMap(),
    val tournamentRefMap: Map<Long, TournamentDTO> = emptyMap(),
    val sportCategoryRefMap: Map<Long, SportCategoryDTO> = emptyMap(),
    val countryRefMap: Map<Long, CountryDTO> = emptyMap(),
    val continentRefMap: Map<Long, ContinentDTO> = emptyMap(),
    val stageRefMap: Map<Long, StageDTO> = emptyMap(),
    val statusRefMap: Map<Long, StatusDTO> = emptyMap(),
    val roundRefMap: Map<Long, RoundDTO> = emptyMap(),
    val teamRefMap: Map<Long, TeamDTO> = emptyMap(),
    val stadiumRefMap: Map<Long, StadiumDTO> = emptyMap(),
    @Required
    val hash: Int? = 0,
)
