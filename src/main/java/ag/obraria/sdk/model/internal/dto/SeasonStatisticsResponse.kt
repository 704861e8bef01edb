/*
 * Holds a season's statistics list with Long-keyed maps of sports, teams, persons, countries and
 * continents, as a serializable data class.
 */
package ag.obraria.sdk.model.internal.dto

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
data class SeasonStatisticsResponse
internal constructor(
    val seasonId: Long? = null,
    val sportRefMap: Map<Long, SportDTO> = mapOf(),
    val teamRefMap: Map<Long, TeamDTO> = mapOf(),
    val personRefMap: Map<Long, PersonDTO> = mapOf(),
    val countryRefMap: Map<Long, CountryDTO> = mapOf(),
    val statisticsList: List<StatisticsDTO> = listOf(),
    val continentRefMap: Map<Long, ContinentDTO> = mapOf(),
    @Required
    val hash: Int? = 0,
)
