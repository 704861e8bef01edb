/*
 * Holds one competitor's race or standings figures as a kotlinx.serialization data class; counts
 * and times default to null when absent from input, while competitorId has no default and must be
 * present.
 */
package ag.obraria.sdk.model.internal.dto

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
data class RaceCompetitorResultDTO(
    val competitorId: Long,
    val points: Long? = null,
    val position: Long? = null,
    val victoriesCount: Long? = null,
    val racesCount: Long? = null,
    val racesWithPointsCount: Long? = null,
    val polePositionsCount: Long? = null,
    val podiumsCount: Long? = null,
    val fastestLapsCount: Long? = null,
    val victoryPoleAndFastestLap: Long? = null,
    val fastestLapTime: String? = null,
    val lapsCount: Long? = null,
    val gridPosition: Long? = null,
    val pitStopCount: Long? = null,
    val totalTime: String? = null,
    val vehicleNumber: Long? = null,
    @Required
    val hash: Int? = 0,
)
