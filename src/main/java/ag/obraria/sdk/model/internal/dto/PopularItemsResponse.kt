/*
 * Holds a popular-items payload: a team list plus lookup maps from Long ids to tournaments,
 * sports, sport categories, countries and continents.
 */
package ag.obraria.sdk.model.internal.dto

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

/**
 * Lists and maps absent from the input decode as empty, but input without hash fails to decode.
 */
@Serializable
data class PopularItemsResponse(
    val teams: List<TeamDTO> = emptyList(),
    val tournamentRefMap: Map<Long, TournamentDTO> = emptyMap(),
    val sportRefMap: Map<Long, SportDTO> = emptyMap(),
    val sportCategoryRefMap: Map<Long, SportCategoryDTO> = emptyMap(),
    val countryRefMap: Map<Long, CountryDTO> = emptyMap(),
    val continentRefMap: Map<Long, ContinentDTO> = emptyMap(),
    @Required
    val hash: Int? = 0
)
