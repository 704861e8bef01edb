/*
 * Leaderboard entry decoded with kotlinx.serialization: position and driver data may be missing
 * from the input, but a missing hash fails decoding because @Required overrides its default.
 */
package ag.obraria.sdk.model.internal.dto

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
data class LeaderboardItemDTO(
    val position: Int? = null,
    val driverData: DriverDataDTO? = null,
    @Required
    val hash: Int? = 0
)
