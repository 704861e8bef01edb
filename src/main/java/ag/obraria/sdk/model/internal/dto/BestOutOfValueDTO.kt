/*
 * Models an attained-out-of-attempted pair for kotlinx.serialization; missing counts decode as
 * null.
 */
package ag.obraria.sdk.model.internal.dto

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An explicit null hash in input decodes as null, not the default 0.
 */
@Serializable
data class BestOutOfValueDTO(
    @SerialName("attained")
    val attained: Int? = null,
    @SerialName("attempted")
    val attempted: Int? = null,
    // always written and must be present when decoding
    @Required
    @SerialName("hash")
    val hash: Int? = 0
)
