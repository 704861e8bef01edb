package ag.obraria.sdk.model.sports.motorsport

import ag.obraria.sdk.model.core.Country
import ag.obraria.sdk.model.core.ObrariaModel

/**
 * Motorsport competitor model
 */
data class MotorSportCompetitor(
    override val id: Long,
    /**
     * Competitor name
     */
    val name: String?,

    /**
     * Competitors medium name
     */
    val mediumName: String?,

    /**
     * Competitors abbreviation
     */
    val abbr: String?,

    /**
     * Competitors team name
     */
    val teamName: String?,

    /**
     * Team country model
     */
    val teamCountry: Country?,

    /**
     * Country model
     */
    val country: Country?
) : ObrariaModel()
