package ag.obraria.sdk.model.internal.dto

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

/**
 * @property id Long
 * @property type Long
 * @property name String
 * @property shortName String
 * @property abbr String
 * @property order Int
 * @property hash Int
 */
@Serializable
data class PlayerPositionDTO(
    val id: Long,
    val type:Long? = null,
    val name: String? = null,
    val shortName: String? = null,
    val abbr: String? = null,
    val order: Int? = null,
    @Required
    val hash: Int? = 0
)
