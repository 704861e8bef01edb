/*
 * Holds one driver's race data for kotlinx.serialization; only id and hash must appear in the
 * input.
 */
package ag.obraria.sdk.model.internal.dto

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
data class DriverDataDTO(
    val id: Long,
    val racingNumber: Int? = null,
    val tireChanges: Int? = null,
    val position: Int? = null,
    val lastLapTime: String? = null,
    val personalBestLapTime: String? = null,
    val personalBestLapNumber: String? = null,
    val pitStops: Int? = null,
    val lapsCompleted: Int? = null,
    val tireCompound: String? = null,
    val isActive: Boolean? = null,
    @Required val hash: Int? = 0
)
