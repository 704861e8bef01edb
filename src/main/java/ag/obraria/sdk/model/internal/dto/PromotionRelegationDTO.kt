package ag.obraria.sdk.model.internal.dto

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

/**
 * Decoding fails on any missing key; only hash accepts an explicit null.
 */
@Serializable
data class PromotionRelegationDTO(
    val id: Long,
    val name: String,
    val shortName: String,
    val position: Int,
    val isPromotion: Boolean,
    // Has a default for direct construction but must be present when decoding
    @Required
    val hash: Int? = 0
)
