/*
 * Holds the decoded details of one team for the SDK. The id fields point into the Long-keyed ref
 * maps, so callers resolve each id by looking it up in the matching map. Jerseys and team info
 * stand alone, with jerseys keyed by String.
 */
package ag.obraria.sdk.model.internal.dto

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

/**
 * Every field but hash has a default, so a missing key decodes to it. An absent nextMatchIds or
 * lastMatchIds becomes an empty list, while an absent managerIds or teamTournamentIds stays null.
 * An explicit JSON null keeps all four null.
 */
@Serializable

data class TeamDetailsResponse(
	//Entity Ids
	val teamId: Long? = null,
	val stadiumId: Long? = null,

	//General fields
	val nextMatchId: Long? = null,
	val nextMatchIds: List<Long>? = emptyList(),
	val lastMatchId: Long? = null,
	val lastMatchIds: List<Long>? = emptyList(),
	val managerIds: List<Long>? = null,
	val teamTournamentIds: List<Long>? = null,

	//Entity Maps
	val teamRefMap: Map<Long, TeamDTO> = emptyMap(),
	val personRefMap: Map<Long, PersonDTO> = emptyMap(),
	val playerPositionRefMap: Map<Long, PlayerPositionDTO> = emptyMap(),
	val playerRoleRefMap: Map<Long, PlayerRoleDTO> = emptyMap(),
	val playerRefMap: Map<Long, PlayerDTO> = emptyMap(),
	val sportCategoryRefMap: Map<Long, SportCategoryDTO> = emptyMap(),
	val sportRefMap: Map<Long, SportDTO> = emptyMap(),
	val tournamentRefMap: Map<Long, TournamentDTO> = emptyMap(),
	val countryRefMap: Map<Long, CountryDTO> = emptyMap(),
	val roundRefMap: Map<Long, RoundDTO> = emptyMap(),
	val continentRefMap: Map<Long, ContinentDTO> = emptyMap(),
	val statusRefMap: Map<Long, StatusDTO> = emptyMap(),
	val contestRefMap: Map<Long, ContestDTO> = emptyMap(),
	val stadiumRefMap: Map<Long, StadiumDTO> = emptyMap(),

	//Maps without a corresponding entity
	val teamInfoData: StatsTeamInfoDTO? = null,
	val teamJerseyRefMap: Map<String, JerseyDTO> = emptyMap(),

	// Must be present in the serialized form and is always written
	@Required
	val hash: Int? = 0,
)
