package ag.obraria.sdk.model.sports.cycling

import ag.obraria.sdk.model.core.Season
import ag.obraria.sdk.model.core.Sport

/**
 * Cycling stage discipline model
 */
data class CyclingStageDiscipline(
    /**
     * Stage discipline identifier
     */
    val id: Long,

    /**
     * Stage discipline name
     */
    val name: String,

    /**
     * Stage discipline sport
     */
    val sport: Sport?,

    /**
     * Stage discipline Season
     */
    val season: Season?,

    /**
     * Stage discipline status
     */
    val status: CyclingStatus?,

    /**
     * Stage discipline start date
     */
    val startDate: Long?,
    /**
     * Stage discipline end date
     */
    val endDate: Long?
)
