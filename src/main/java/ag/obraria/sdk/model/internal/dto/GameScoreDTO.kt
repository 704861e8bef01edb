/*
 * Holds serialized score values that default to null, plus a hash that decoding requires.
 */
package ag.obraria.sdk.model.internal.dto

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
data class GameScoreDTO(
    val home: Int? = null,
    val away: Int? = null,
    val service: Int? = null,
    @Required
    val hash: Int? = 0
)
