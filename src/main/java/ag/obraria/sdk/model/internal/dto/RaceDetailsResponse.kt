/*
 * Holds one race record as kotlinx.serialization decodes it, with lookup maps of related entities
 * keyed by Long values.
 */
package ag.obraria.sdk.model.internal.dto

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

/**
 * Every field except hash has a default, so an absent key decodes to null or an empty collection;
 * hash is marked Required, so input without it fails to decode despite its default of 0.
 */
@Serializable
data class RaceDetailsResponse(
    val id: Long? = null,
    val sportId: Long? = null,
    val start: Long? = null,
    val end: Long? = null,
    val name: String? = null,
    val stadiumId: Long? = null,
    val statusId: Long? = null,
    val childEventIds: List<Long> = emptyList(),
    val competitorsRefMap: Map<Long, RaceCompetitorDTO> = emptyMap(),
    val teamsRefMap: Map<Long, RaceTeamDTO> = emptyMap(),
    val raceStageRefMap: Map<Long, StageEventDTO> = mapOf(),
    val raceStatusRefMap: Map<Long, StatusDTO> = emptyMap(),
    val stadiumRefMap: Map<Long, StadiumDTO> = emptyMap(),
    val countryRefMap: Map<Long, CountryDTO> = emptyMap(),
    val continentRefMap: Map<Long, ContinentDTO> = emptyMap(),
    val competitorResultRefMap: Map<Long, RaceCompetitorResultDTO>? = mapOf(),
    val sportRefMap: Map<Long, SportDTO> = emptyMap(),
    val raceStadiumRefMap: Map<Long, RaceStadiumDTO> = emptyMap(),
    val raceTeamRefMap: Map<Long, RaceTeamDTO> = emptyMap(),
    @Required
    val hash: Int? = 0
)
