/*
 * Holds one transfer record between two teams; every field is nullable, but decoding requires the
 * hash key.
 */
package ag.obraria.sdk.model.internal.dto

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
data class TransferDTO(
    val transferDate: Long? = null,
    val fee: String? = null,
    val fromTeamId: Long? = null,
    val toTeamId: Long? = null,
    @Required
    val hash: Int? = 0
)
