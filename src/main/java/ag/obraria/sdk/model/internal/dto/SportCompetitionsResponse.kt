package ag.obraria.sdk.model.internal.dto

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

/**
 * Every map defaults to empty, so a payload that omits one still decodes instead of failing on a
 * missing field.
 */
@Serializable
data class SportCompetitionsResponse(

    val sportRefMap: Map<Long, SportDTO> = emptyMap(),

    val sportCategoryRefMap: Map<Long, SportCategoryDTO> = emptyMap(),

    val tournamentRefMap: Map<Long, TournamentDTO> = emptyMap(),

    val countryRefMap: Map<Long, CountryDTO> = emptyMap(),

    val continentRefMap: Map<Long, ContinentDTO> = emptyMap(),

    // Must be present in the serialized input and is always written
    @Required
    val hash: Int? = 0

)
