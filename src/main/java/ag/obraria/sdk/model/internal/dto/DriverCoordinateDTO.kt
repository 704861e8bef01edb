/*
 * Serializable record of one driver's position, motion and attitude readings, each optional except
 * the driver identifier and hash.
 */
package ag.obraria.sdk.model.internal.dto

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

/**
 * Decoding fails if hash is missing from the input, despite its default, while missing readings
 * become null.
 */
@Serializable
data class DriverCoordinateDTO(
    val driverId: Long,
    val posX: Int? = null,
    val posY: Int? = null,
    val posZ: Int? = null,
    val speed: Int? = null,
    val direction: Int? = null,
    val attitudeYaw: Int? = null,
    val attitudePitch: Int? = null,
    val attitudeRoll: Int? = null,
    val progression: Int? = null,
    @Required
    val hash: Int? = 0
)
