/*
 * Holds one calendar entry decoded with kotlinx.serialization: its own fields, the ids of linked
 * competitors and events, and maps keyed by id that resolve those ids to related DTOs.
 */
package ag.obraria.sdk.model.internal.dto

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
data class CalendarResponse(
        val calendarId: Long? = null,
        val sportId: Long? = null,
        val start: Long? = null,
        val end: Long? = null,
        val name: String? = null,
        val statusId: Long? = null,
        val competitorWinnerId: Long? = null,
        val competitorIds: List<Long>? = emptyList(),
        val eventIds: List<Long>? = emptyList(),
        val statusRefMap: Map<Long, StatusDTO>? = emptyMap(),
        val raceStageRefMap: Map<Long, StageEventDTO> = emptyMap(),
        val sportRefMap: Map<Long, SportDTO> = emptyMap(),
        val countryRefMap: Map<Long, CountryDTO> = emptyMap(),
        val continentRefMap: Map<Long, ContinentDTO> = emptyMap(),
        val competitorsRefMap: Map<Long, RaceCompetitorDTO> = emptyMap(),
        val raceStadiumRefMap: Map<Long, RaceStadiumDTO> = emptyMap(),
        val raceCompetitorResult: Map<Long, RaceCompetitorResultDTO> = emptyMap(),
        @Required val hash: Int? = 0)
